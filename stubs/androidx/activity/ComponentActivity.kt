/* Stand-in for androidx.activity's ComponentActivity, OnBackPressedDispatcher and OnBackPressedCallback (activity AAR): a lifecycle owner with back dispatch, new-intent listeners and result launchers. */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.ComposeHost
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.CopyOnWriteArrayList

open class ComponentActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }
    private val newIntentListeners = CopyOnWriteArrayList<Consumer<Intent>>()
    private val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()
    private var nextRequestCode = 1

    init {
        // As androidx's ReportFragment does from API 29: events after create/start/resume, before pause/stop/destroy.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(a: Activity, b: Bundle?) = registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityPostStarted(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(a: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntentListeners.forEach { it.accept(intent) }
    }

    fun addOnNewIntentListener(listener: Consumer<Intent>) { newIntentListeners.add(listener) }

    fun removeOnNewIntentListener(listener: Consumer<Intent>) { newIntentListeners.remove(listener) }

    override fun onDestroy() {
        super.onDestroy()
        ComposeHost.remove(this)
    }

    /** Starts [intent] for a result, or asks for the permissions of a RequestPermission intent; [callback] gets the result code and data. */
    internal fun launchForResult(intent: Intent, callback: (Int, Intent?) -> Unit): Int {
        // Each launch takes the next code from 1 upward. androidx's own registry instead gives
        // each registration one random request code and reuses it for every launch.
        val code = nextRequestCode++
        resultCallbacks[code] = callback
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        if (intent.action == ACTION_REQUEST_PERMISSIONS && permissions != null) requestPermissions(permissions, code)
        else startActivityForResult(intent, code)
        return code
    }

    internal fun unregisterResult(code: Int) { resultCallbacks.remove(code) }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultCallbacks.remove(requestCode)?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent().putExtra(EXTRA_PERMISSIONS, permissions).putExtra(EXTRA_GRANT_RESULTS, grantResults)
        resultCallbacks.remove(requestCode)?.invoke(RESULT_OK, data)
            ?: super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    internal companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        fun granted(results: IntArray?) = results?.all { it == PackageManager.PERMISSION_GRANTED } == true
    }
}

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable?) {
    private val callbacks = ArrayDeque<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.addLast(callback)
        // Each addCallback overwrites removal, so remove() takes the callback only out of the
        // dispatcher it was added to last. In androidx, remove() takes it out of every dispatcher
        // it was added to.
        callback.removal = { callbacks.remove(callback) }
    }

    /** The last added enabled callback handles back; with none, the activity's own back runs. */
    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallbackOnBackPressed?.run()
    }
}

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    internal var removal: (() -> Unit)? = null

    abstract fun handleOnBackPressed()

    fun remove() { removal?.invoke() }
}
