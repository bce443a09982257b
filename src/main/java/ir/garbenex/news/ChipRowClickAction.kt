/*
 * Builds click handlers that turn a clicked list item into the value passed to onSelect: a chip
 * key, an alert filter, or a manga id, depending on classId. A chip whose type doesn't match its
 * classId throws ClassCastException on click.
 */
package ir.garbenex.news

import ir.garbenex.alerts.AlertFilter
import ir.garbenex.home.ContinueItem
import ir.garbenex.home.DownloadedItem
import tachiyomi.domain.manga.model.Manga

internal class ChipRowClickAction(
    private val onSelect: (Any?) -> Unit,
    private val chip: Any?,
    private val classId: Int,
) : () -> Unit {

    override fun invoke() {
        val key: Any? = chip
        val onSelect: (Any?) -> Unit = onSelect
        when (classId) {
            0 -> onSelect((key as NewsChip).key)
            1 -> onSelect(key as AlertFilter)
            2 -> onSelect((key as ContinueItem).mangaId)
            3 -> onSelect((key as DownloadedItem).mangaId)
            else -> onSelect((key as Manga).id)
        }
    }
}
