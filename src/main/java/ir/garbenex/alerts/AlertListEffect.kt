/*
 * Runs as a suspending effect body whose behaviour is picked by kind, with the untyped fields cast
 * to whatever that branch expects. Kind 0 calls the load-more callback only while the near-end
 * state reads true and loading is allowed. Any other kind treats the fields as a reorderable list
 * state and a key string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.alerts

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableLazyCollectionState

class AlertListEffect(
    private val kind: Int,
    private val onLoadMore: Any?,
    private val nearEnd: Any?,
    private val canLoadMore: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (((nearEnd as State<*>).value as Boolean) && canLoadMore) {
                    ((onLoadMore as Function0<Unit>).invoke())
                }
            }
            else -> {
                // In this branch canLoadMore decides whether the key is added to or removed from
                // the reorderable key set.
                val state = onLoadMore as ReorderableLazyCollectionState<*>
                val str = nearEnd as String
                if (canLoadMore) {
                    state.reorderableKeys.add(str)
                } else {
                    state.reorderableKeys.remove(str)
                }
            }
        }
    }
}
