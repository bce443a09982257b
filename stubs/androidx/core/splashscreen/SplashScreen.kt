/* Stand-in for androidx.core:core-splashscreen (AAR): no splash view is shown here, so the keep condition isn't consulted and the exit listener is never called. */
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor() {
    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {}

    fun setOnExitAnimationListener(listener: OnExitAnimationListener) {}

    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    fun interface OnExitAnimationListener {
        fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider)
    }

    companion object {
        fun Activity.installSplashScreen() = SplashScreen()
    }
}

class SplashScreenViewProvider {
    fun remove() {}
}
