package eu.kanade.tachiyomi.ui.base.activity

import androidx.activity.ComponentActivity

/** The base of the app's activities. */
open class BaseActivity : ComponentActivity() {

    /** Security (secure screen, app lock) has no settings in this app, so there is nothing to watch. */
    fun registerSecureActivity(activity: ComponentActivity) = Unit
}
