/*
 * Wraps the hero section composable as a callable for a lazy list item. It passes the manga from
 * the success state and the size of the chapters list.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.ui.manga.NdHeroSection

internal class MangaScreenHeroSectionItem(
    val success: MangaScreenModel.State.Success,
    val chapters: List<*>,
    val coverAlpha: Float?,
    val collapseFraction: Dp,
    val onCoverClick: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        with(itemScope) {
            // The nullable coverAlpha is forwarded as the rating, and the collapseFraction Dp is
            // forwarded as the top inset.
            NdHeroSection(
                manga = success.manga,
                chapterCount = chapters.size,
                rating = coverAlpha,
                topInset = collapseFraction,
                onCoverClick = onCoverClick,
            )
        }
    }
}
