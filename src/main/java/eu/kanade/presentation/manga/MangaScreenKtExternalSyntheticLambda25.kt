/*
 * Writes an Int into a snapshot int state, so readers of intValue see the update; classId picks
 * whether that Int is taken from an IntSize, a TextLayoutResult or the argument itself.
 */
package eu.kanade.presentation.manga

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

// Stores a measured height (or a given value) into the captured int state
public class MangaScreenKtExternalSyntheticLambda25(
    public final val state: MutableIntState,
    public final val classId: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // Ids 0 and any id other than 1 and 2 both read IntSize.height. An argument of
                // another type throws ClassCastException.
                state.intValue = (value as IntSize).height
            }
            1 -> {
                state.intValue = value as Int
            }
            2 -> {
                val result = value as TextLayoutResult
                // Stores the laid-out text's height in pixels, taken from its measured size.
                state.intValue = result.size.height
            }
            else -> {
                state.intValue = (value as IntSize).height
            }
        }
    }
}
