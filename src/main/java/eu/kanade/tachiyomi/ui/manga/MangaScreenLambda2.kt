package eu.kanade.tachiyomi.ui.manga

import androidx.compose.runtime.MutableState

/**
 * Sets a state to false, true or null depending on the variant.
 */
class MangaScreenLambda2(
    private val state: MutableState<Boolean?>,
    private val classId: Int,
) : Function0<Unit> {
    /**
     * Variants 0 and 2 both write false, 1 writes true, and any other value clears the state to
     * null.
     */
    override fun invoke() {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = false
            else -> state.value = null
        }
    }
}
