/* Stand-in for androidx.core:core-splashscreen (AAR): the activity shows no splash view here, so the keep condition is kept and the exit listener is never called. */
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor() {
    var keepOnScreenCondition: KeepOnScreenCondition? = null
        private set

    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) { keepOnScreenCondition = condition }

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
