// A stand-in for Compose UI's Android view host (AndroidComposeView, Android-only, not served here);
// not the app's code. Only the members the app calls; compositions here run in ComposeHost, so
// no such view is ever made and the set stays empty.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View

class AndroidComposeView(context: Context) : View(context) {
    var showLayoutBounds = false

    companion object {
        val composeViews: MutableSet<AndroidComposeView> = mutableSetOf()
    }
}

/** Redraws [view] after its layout-bounds setting changed. */
class `AndroidComposeView$$ExternalSyntheticLambda3`(private val view: AndroidComposeView, private val id: Int) : Runnable {
    override fun run() = view.invalidate()
}
