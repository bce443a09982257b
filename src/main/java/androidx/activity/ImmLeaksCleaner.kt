/*
 * Clears a dangling input-method reference when an activity is destroyed: on ON_DESTROY it reaches
 * into the InputMethodManager's private fields by reflection and empties its next-served-view
 * slot, but only if the currently served view is no longer attached to a window. The reflective
 * fields are resolved once, lazily, in the companion and shared by every instance; if any is
 * absent a no-op cleaner takes over. Steps run in a fixed order: fetch the manager's lock, then
 * check and clear under that lock, then read isActive.
 */
package androidx.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Field

internal class ImmLeaksCleaner(val activity: FragmentActivity) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val inputMethodService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = inputMethodService as InputMethodManager
            val cleaner = cleaner

            // A null lock comes from the no-op cleaner or an unset field and ends the call before
            // anything is touched.
            val lock = cleaner!!.getLock(inputMethodManager) ?: return
            val cleared = synchronized(lock) {
                // synchronized is inline, so these returns leave onStateChanged itself and release
                // the monitor.
                val servedView = cleaner.getServedView(inputMethodManager) ?: return
                // An attached served view is still in use, so nothing is cleared.
                if (servedView.isAttachedToWindow) {
                    return
                }

                // Its result becomes the value of the synchronized block: true from the reflective
                // cleaner and false from the no-op one.
                cleaner.clearNextServedView(inputMethodManager)
            }
            if (!cleared) return

            // Called only for its side effect on the manager; the result is unused.
            inputMethodManager.isActive
        }
    }

    /**
     * Hides the reflective access so a failed lookup can be replaced by an object whose methods
     * yield null or false.
     */
    private interface Cleaner {
        fun getLock(imm: InputMethodManager): Any?

        fun getServedView(imm: InputMethodManager): View?

        fun clearNextServedView(imm: InputMethodManager): Boolean
    }

    private class ValidCleaner(
        private val reflectHField: Field,
        private val reflectServedViewField: Field,
        private val reflectNextServedViewField: Field,
    ) : Cleaner {

        /**
         * The value of the manager's mH field serves as the monitor for the check-and-clear step.
         */
        override fun getLock(imm: InputMethodManager): Any? = reflectHField[imm]

        /**
         * A non-View value is treated as null.
         */
        override fun getServedView(imm: InputMethodManager): View? =
            reflectServedViewField[imm] as? View

        override fun clearNextServedView(imm: InputMethodManager): Boolean {
            reflectNextServedViewField[imm] = null
            return true
        }
    }

    private object FailedInitialization : Cleaner {
        override fun getLock(imm: InputMethodManager): Any? = null

        override fun getServedView(imm: InputMethodManager): View? = null

        override fun clearNextServedView(imm: InputMethodManager): Boolean = false
    }

    companion object {
        /**
         * Built on first use and then shared. Only NoSuchFieldException is caught, so any other
         * reflection error propagates to the caller.
         */
        private val cleaner by lazy {
            try {
                val reflectServedViewField = InputMethodManager::class.java
                    .getDeclaredField("mServedView")
                    .apply { isAccessible = true }
                val reflectNextServedViewField = InputMethodManager::class.java
                    .getDeclaredField("mNextServedView")
                    .apply { isAccessible = true }
                val reflectHField = InputMethodManager::class.java
                    .getDeclaredField("mH")
                    .apply { isAccessible = true }

                return@lazy ValidCleaner(
                    reflectHField = reflectHField,
                    reflectServedViewField = reflectServedViewField,
                    reflectNextServedViewField = reflectNextServedViewField,
                )
            } catch (e: NoSuchFieldException) {
                FailedInitialization
            }
        }
    }
}
