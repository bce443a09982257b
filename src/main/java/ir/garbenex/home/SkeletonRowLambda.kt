@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Ignores the Composer and Int arguments; each call re-renders SkeletonRow with the captured
 * width, height and shape.
 */
class SkeletonRowLambda(
    private val width: Dp,
    private val height: Dp,
    private val shape: Shape,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        SkeletonRow(width, height, shape)
    }
}
