/* Stand-in for androidx.activity.result (activity AAR): the launcher and the result of StartActivityForResult. */
package androidx.activity.result

import android.content.Intent

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)

    abstract fun unregister()
}

class ActivityResult(val resultCode: Int, val data: Intent?)
