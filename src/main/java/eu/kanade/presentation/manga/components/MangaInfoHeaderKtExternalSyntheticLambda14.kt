/*
 * Passes the text held in textState to onValue, then sets visibleState to false.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.MutableState

class MangaInfoHeaderKtExternalSyntheticLambda14(
    val onValue: (String) -> Unit,
    val textState: MutableState<String>,
    val visibleState: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Every kind runs the same steps. onValue reads the text before visibleState becomes
        // false.
        when (kind) {
            0 -> {
                onValue(textState.value)
                visibleState.value = false
            }
            else -> {
                onValue(textState.value)
                visibleState.value = false
            }
        }
    }
}
