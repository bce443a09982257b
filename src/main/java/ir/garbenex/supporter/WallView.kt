/*
 * Bundles wall entries as an optional pinned entry plus active and former lists, with flags and
 * separately stored counts, in one read-only internal value.
 */
package ir.garbenex.supporter

internal data class WallView(
    val pinned: WallEntryDto?,
    val active: List<WallEntryDto>,
    val former: List<WallEntryDto>,
    val optInRow: OptInRow,
    val optedIn: Boolean,
    val hiddenByStaff: Boolean,
    val earlyDays: Boolean,
    val showJoinSlot: Boolean,
    val countActive: Int,
    val countFormer: Int,
)
