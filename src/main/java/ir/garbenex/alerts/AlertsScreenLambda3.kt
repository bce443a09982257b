/*
 * Packs many no-argument callbacks into one class: each instance holds a MutableState and an
 * integer, and invoke performs the one fixed write that the integer selects. Most cases set a
 * Boolean to true or false, two cases flip it, and the rest put in an empty text value, an empty
 * list, a sheet state, or a copy of a report form with its step changed. The caller must pair each
 * classId with a state of the matching value type.
 */
package ir.garbenex.alerts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ir.garbenex.feedback.SheetState
import ir.garbenex.reports.ReportFormState
import ir.garbenex.reports.ReportStep
import kotlin.jvm.functions.Function0

/** Writes a fixed update into [state]; [classId] selects which update. */
class AlertsScreenLambda3(
    val state: MutableState<*>,
    val classId: Int
) : Function0<Unit> {
    override operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val state = state as MutableState<Any?>
        when(classId) {
            0 -> {
                state.value = false
            }
            1 -> {
                state.value = false
            }
            2 -> {
                state.value = false
            }
            3 -> {
                // This flips the current value, so it must be a non-null Boolean or the cast
                // throws; true becomes false.
                state.value = !(state.value as Boolean)
            }
            4 -> {
                state.value = true
            }
            5 -> {
                // Puts in a new empty TextFieldValue, which clears the text of any field bound to
                // this state.
                state.value = TextFieldValue("")
            }
            6 -> {
                state.value = false
            }
            7 -> {
                state.value = true
            }
            8 -> {
                state.value = false
            }
            9 -> {
                state.value = false
            }
            10 -> {
                state.value = true
            }
            11 -> {
                state.value = false
            }
            12 -> {
                state.value = false
            }
            13 -> {
                state.value = false
            }
            14 -> {
                state.value = false
            }
            15 -> {
                state.value = true
            }
            16 -> {
                // Puts in a new empty list instead of clearing the existing one.
                state.value = emptyList<String>()
            }
            17 -> {
                state.value = false
            }
            18 -> {
                state.value = true
            }
            19 -> {
                state.value = true
            }
            20 -> {
                state.value = true
            }
            21 -> {
                state.value = true
            }
            22 -> {
                state.value = false
            }
            23 -> {
                state.value = SheetState.Form
            }
            24 -> {
                state.value = !(state.value as Boolean)
            }
            25 -> {
                state.value = true
            }
            26 -> {
                // copy keeps every other field of the report form and changes only step to Form.
                state.value = (state.value as ReportFormState)
                    .copy(step = ReportStep.Form)
            }
            27 -> {
                state.value = false
            }
            28 -> {
                state.value = true
            }
            else -> {
                // Every classId outside 0 to 28, negative numbers included, sets true.
                state.value = true
            }
        }
    }
}
