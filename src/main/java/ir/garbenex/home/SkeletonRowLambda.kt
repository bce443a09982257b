/*
 * Restart lambda that redraws a skeleton row by calling SkeletonRow through a cast that exposes
 * its Composer and changed-flags parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Re-renders SkeletonRow with the captured width, height and shape. */
class SkeletonRowLambda(
    private val width: Dp,
    private val height: Dp,
    private val shape: Shape,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored; the flags are always updateChangedFlags(1), with only the lowest bit set.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        (::SkeletonRow as Function5<Dp, Dp, Shape, Composer, Int, Unit>)(width, height, shape, p1, updateChangedFlags(1))
    }
}
