// A stand-in for androidx.core's ActivityCompat (an Android-only AAR that no registry here
// serves); not the app's code. Only the members the app calls.
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    @JvmStatic
    fun recreate(activity: Activity) = activity.recreate()
}
