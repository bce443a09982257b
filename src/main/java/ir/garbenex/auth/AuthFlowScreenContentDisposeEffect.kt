/*
 * Runs one cleanup when a Compose disposable effect leaves, choosing the cleanup by classId and
 * casting model to the type that branch expects. One class serves many call sites, so whoever
 * builds it must pair each classId with a model of the matching type, or dispose throws
 * ClassCastException. Branch 0 clears shared PendingActions state under its lock, the same lock
 * syncOnLogin takes to read the armed action. The final branch edits the shared CoachTargets
 * bounds map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.auth

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ExposedDropdownMenuSoftKeyboardListener
import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.window.DialogWrapper
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.runtime.R
import com.mohamedrejeb.richeditor.model.RichTextState
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.CoachTargets

class AuthFlowScreenContentDisposeEffect(
    private val model: Any,
    private val classId: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (classId) {
            // A logged-in model leaves the armed action in place, so the login path can still take
            // it.
            0 -> if (!(model as AuthFlowModel).loggedIn.value) {
                // Leaving the flow without logging in drops the armed action.
                synchronized(PendingActions) {
                    PendingActions.armed = null
                }
            }
            1 -> {
                val launcher = (model as ActivityResultLauncherHolder<*>).launcher
                if (launcher != null) {
                    launcher.unregister()
                } else {
                    // error throws IllegalStateException, so disposing a holder that has no
                    // launcher fails loudly rather than being skipped.
                    error("Launcher has not been initialized")
                }
            }
            2 -> (model as LazyLayoutItemContentFactory.CachedItemContent)._content = null
            3 -> {
                val state = model as LazyLayoutPrefetchState
                // Resets the flag on the current provider before dropping the reference; the safe
                // call skips the reset when no provider is set.
                state.prefetchHandleProvider?.tpslb = false
                state.prefetchHandleProvider = null
            }
            4 -> (model as LazyLayoutPinnableItem).isDisposed = true
            5 -> {
                val state = model as TextFieldSelectionState
                // Each null check skips a step when there is no handler node or running job; the
                // job field is nulled after cancel so the node no longer holds the cancelled job.
                val toolbarHandlerNode = state.toolbarRequester.toolbarHandlerNode
                if (toolbarHandlerNode != null) {
                    val textToolbarJob = toolbarHandlerNode.textToolbarJob
                    if (textToolbarJob != null) {
                        textToolbarJob.cancel()
                        toolbarHandlerNode.textToolbarJob = null
                    }
                }
                state.hapticFeedBack = null
            }
            6 -> (model as TextFieldSelectionManager).hideSelectionToolbar()
            7 -> {
                val provider = model as AndroidTextContextMenuToolbarProvider
                val snapshotStateObserver = provider.snapshotStateObserver
                // Unsubscribes from snapshot apply notifications before clearing recorded
                // observations, then finishes any open action mode and drops the reference to it.
                snapshotStateObserver.applyUnsubscribe?.dispose()
                snapshotStateObserver.clear()
                provider.actionMode?.finish()
                provider.actionMode = null
            }
            8 -> (model as BasicTextContextMenuProvider).session?.close()
            9 -> {
                val manager = model as SelectionManager
                manager.onRelease()
                manager.hasFocus = false
            }
            10 -> {
                val listener = model as ExposedDropdownMenuSoftKeyboardListener
                val view = listener.view
                // The global layout listener is removed only if it was registered, and the flag is
                // reset to match; the attach-state listener is removed in every case.
                if (listener.isListeningToGlobalLayout) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    listener.isListeningToGlobalLayout = false
                }
                view.removeOnAttachStateChangeListener(listener)
            }
            11 -> {
                val wrapper = model as ModalBottomSheetDialogWrapper
                // Dismisses the dialog first, then disposes the composition hosted in its layout.
                wrapper.dismiss()
                wrapper.dialogLayout.disposeComposition()
            }
            12 -> (model as TooltipStateImpl).job?.cancel()
            13 -> (model as Composition).dispose()
            14 -> (model as DisposableSaveableStateRegistry).onDispose()
            15 -> {
                val wrapper = model as DialogWrapper
                // Same order as the bottom sheet branch: dismiss, then dispose the hosted
                // composition.
                wrapper.dismiss()
                wrapper.dialogLayout.disposeComposition()
            }
            16 -> {
                val layout = model as PopupLayout
                layout.disposeComposition()
                // Clears the lifecycle owner tag on the view, then detaches it from the window
                // synchronously with removeViewImmediate.
                layout.setTag(R.id.view_tree_lifecycle_owner, null)
                layout.windowManager.removeViewImmediate(layout)
            }
            17 -> (model as RichTextState).suppressUndoShortcuts = false
            // Any model passed with this id only needs to be AutoCloseable.
            18 -> (model as AutoCloseable).close()
            else -> {
                // Every classId above 18 lands here; the target is removed by assigning a new map,
                // and the containsKey check avoids writing the value when the target is absent.
                val target = model as CoachTarget
                val bounds = CoachTargets._bounds
                if (bounds.value.containsKey(target)) {
                    bounds.value = bounds.value - target
                }
            }
        }
    }
}
