/*
 * Measures a tab that holds only text or, in its other mode, fills the maximum constraints and
 * leaves placement to another block. The class id fixed at construction picks the branch. In the
 * text branch, a non-null $text decides whether the child tagged "text" is measured at all. The
 * size and baselines computed here are handed to a placement lambda together with a null icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.material3

import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda4`
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

class `TabKt$TabBaselineLayout$2$1`(
    @JvmField val `$text`: Function<*>?,
    // Selects which of the merged measure policies runs.
    @JvmField val `$r8$classId`: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        when (`$r8$classId`) {
            0 -> {
                val textPlaceable =
                    `$text`?.let {
                        // The first call throws NoSuchElementException if no child has the layout
                        // id "text"; minHeight 0 lets the text take its natural height.
                        val p =
                            measurables
                                .first { measurable -> measurable.layoutId == "text" }
                                .measure(constraints.copy(minHeight = 0))
                        p
                    }

                // With no text the tab width is 0; otherwise it is the text's measured width.
                val tabWidth = maxOf(textPlaceable?.width ?: 0, 0)
                // Example: text 40px tall with IconDistanceFromBaseline rounding to 20px gives
                // 60px, so the tab height becomes the larger of 60 and SmallTabHeight in pixels.
                val largeTabHeight =
                    (textPlaceable?.height ?: 0) +
                        IconDistanceFromBaseline.roundToPx()
                val tabHeight = maxOf(SmallTabHeight.roundToPx(), largeTabHeight)

                // Both baselines stay null when $text is null, because no text placeable exists to
                // read them from.
                val firstBaseline = textPlaceable?.get(FirstBaseline)
                val lastBaseline = textPlaceable?.get(LastBaseline)

                // This layout has no icon, so the icon placeable passed on is null.
                return layout(
                    tabWidth,
                    tabHeight,
                    placementBlock = `TabKt$TabBaselineLayout$2$1$$ExternalSyntheticLambda0`(
                        textPlaceable,
                        null,
                        this,
                        tabWidth,
                        tabHeight,
                        firstBaseline,
                        lastBaseline,
                    ),
                )
            }
            // Fills the maximum constraints and leaves placement to the given block.
            else -> return layout(
                constraints.maxWidth,
                constraints.maxHeight,
                placementBlock = `Recomposer$$ExternalSyntheticLambda4`(2, measurables, this@`TabKt$TabBaselineLayout$2$1`),
            )
        }
    }
}
