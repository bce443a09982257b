/*
 * Runs one of two startup jobs chosen by classId: 0 resolves five instances through Injekt ahead
 * of their first use, and 1 refreshes the layout-bounds state of every live Compose view; any
 * other classId does nothing.
 */
package eu.kanade.tachiyomi.di

import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.`AndroidComposeView$$ExternalSyntheticLambda3`
import androidx.core.os.getIsShowingLayoutBounds
import uy.kohesive.injekt.Injekt

class AppModuleRunnable(
    val classId: Int,
) : Runnable {

    override fun run() {
        when (classId) {
            // A type with no definition makes its lookup throw; a type defined as a single is
            // built here and reused by later lookups.
            0 -> {
                // Resolve expensive components ahead of their first use
                Injekt.getInstance<Any>(`AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$1`().type)
                Injekt.getInstance<Any>(`AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$2`().type)
                Injekt.getInstance<Any>(`AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$3`().type)
                Injekt.getInstance<Any>(`AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$4`().type)
                Injekt.getInstance<Any>(`AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$5`().type)
            }
            1 -> {
                val composeViews = AndroidComposeView.composeViews
                // The list is walked while holding its lock, so other code synchronizing on it
                // cannot change it mid-loop.
                synchronized(composeViews) {
                    val version = Build.VERSION.SDK_INT
                    // Below API 30 each view's flag is reset from getIsShowingLayoutBounds() and a
                    // task is posted only on change, e.g. false to true posts one; from 30 every
                    // view gets a task.
                    if (version < 30) {
                        composeViews.forEach { view ->
                            val showLayoutBounds = view.showLayoutBounds
                            view.showLayoutBounds = getIsShowingLayoutBounds()
                            if (showLayoutBounds != view.showLayoutBounds) {
                                view.post(`AndroidComposeView$$ExternalSyntheticLambda3`(view, 2))
                            }
                        }
                    } else {
                        composeViews.forEach { view ->
                            view.post(`AndroidComposeView$$ExternalSyntheticLambda3`(view, 3))
                        }
                    }
                }
            }
        }
    }

    private fun runSurfaceSyncGroupCompat() {
    }
}
