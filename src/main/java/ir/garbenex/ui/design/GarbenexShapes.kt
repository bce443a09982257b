/*
 * Shared corner shapes with radii rising by 2 dp from 4 to 24 dp, plus a bottom-only hero shape, a
 * 36 dp badge and a pill.
 */
package ir.garbenex.ui.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Tokenized corner shapes. */
object GarbenexShapes {
    val Hairline = RoundedCornerShape(4.dp)
    val Micro = RoundedCornerShape(6.dp)
    val Small = RoundedCornerShape(8.dp)
    val Control = RoundedCornerShape(10.dp)
    val Field = RoundedCornerShape(12.dp)
    val Row = RoundedCornerShape(14.dp)
    val Tile = RoundedCornerShape(16.dp)
    /** Icon tiles of the sheets. */
    val Icon = RoundedCornerShape(16.dp)
    val Card = RoundedCornerShape(18.dp)
    val Sub = RoundedCornerShape(20.dp)

    val Header = RoundedCornerShape(22.dp)
    val Dock = RoundedCornerShape(24.dp)
    /**
     * Only the bottom corners are rounded, so the top edge stays square.
     */
    val HeroBottom = RoundedCornerShape(bottomStart = 26.dp, bottomEnd = 26.dp)
    val GoldBadge = RoundedCornerShape(36.dp)
    /**
     * The 999 dp radius is clamped to half the shape's smaller side, which gives fully rounded
     * ends at any ordinary size.
     */
    val Pill = RoundedCornerShape(999.dp)

    /** Sheet top-corner radius. */
    val SheetTopRadius = 26.dp
}
