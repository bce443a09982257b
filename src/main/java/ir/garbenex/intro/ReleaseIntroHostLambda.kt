package ir.garbenex.intro

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Callbacks of the intro host, selected by [classId]:
 * 0 stores the root position in [valueState] and the size in [changedState];
 * 1 stores a text in [valueState] and whether it differs from the previous one in [changedState];
 * otherwise tracks focus in [valueState], clearing [changedState] when focus is lost.
 */
internal class ReleaseIntroHostLambda(
    private val valueState: MutableState<Any?>,
    private val changedState: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            p1 as LayoutCoordinates
            val offset = Offset.Zero
            // localToRoot of Offset.Zero gives the node's top-left corner in root coordinates.
            valueState.value = (
                p1.localToRoot(relativeToLocal = offset)
            )
            changedState.value = p1.size
            Unit
        }

        1 -> {
            val pKey = p1 as String

            val current = valueState.value
            // A null previous value counts as a change, so the first text always sets changedState
            // to true.
            val changed = !pKey.equals(
                other = current as String?,
            )
            changedState.value = changed
            valueState.value = pKey
            Unit
        }

        else -> {
            p1 as FocusState
            val focused = p1.isFocused
            // valueState must already hold a Boolean; a null there makes this cast throw.
            val stateValue = valueState.value as Boolean
            if (stateValue != focused) {
                // valueState still holds the old focus here, so this branch runs only when focus
                // goes from true to false.
                if (valueState.value as Boolean) {
                    changedState.value = false
                }
                valueState.value = focused
            }
            Unit
        }
    }

}
