package ir.garbenex.ui.design

import androidx.compose.material3.SheetValue

/**
 * Flag-dependent function selected by [kind]: sheet state change check,
 * sign flip of an offset, or an empty-string check.
 */
internal class GarbenexFlagFunction(
    private val flag: Boolean,
    private val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Value must match the kind's type (SheetValue, Int or String), or the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val sheet = value as SheetValue
                flag || sheet != SheetValue.Hidden
            }
            // Kinds 1 and 2 mirror each other: with flag true and 5, kind 1 gives 5, kind 2 gives
            // -5.
            1 -> {
                val total = value as Int
                if (flag) total else -total
            }
            2 -> {
                val total = value as Int
                if (flag) -total else total
            }
            else -> {
                val query = value as String
                (flag && query.isEmpty())
            }
        }
    }
}
