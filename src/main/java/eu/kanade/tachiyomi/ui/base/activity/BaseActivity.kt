/*
 * Lets activities follow the secure-screen setting. registerSecureActivity adds a lifecycle
 * observer; at the activity's onCreate, that observer collects the setting's changes in the
 * activity's lifecycle scope and adds or clears FLAG_SECURE on the window for each value.
 */
package eu.kanade.tachiyomi.ui.base.activity

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import eu.kanade.tachiyomi.core.security.SecurityPreferences
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uy.kohesive.injekt.injectLazy

/** The base of the app's activities. */
open class BaseActivity : ComponentActivity() {

    private val securityPreferences: SecurityPreferences by injectLazy()

    /** From its creation on, [activity]'s window is secure while the secure-screen setting is on. */
    fun registerSecureActivity(activity: ComponentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Collected in lifecycleScope, so collection stops when the activity is destroyed.
                securityPreferences.secureScreen.changes()
                    .onEach { secure ->
                        if (secure) {
                            // FLAG_SECURE keeps the window out of screenshots and off non-secure
                            // displays.
                            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                    }
                    .launchIn(activity.lifecycleScope)
            }
        })
    }
}
