/*
 * Wraps a call to the manga info box composable as a (Composer, Int) function. It passes the
 * stored size, manga, text, enabled flag, callbacks and modifier.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import tachiyomi.domain.manga.model.Manga

// The trailing Int of the constructor is not used.
class MangaInfoHeaderKtExternalSyntheticLambda13(
    val size: Float,
    val manga: Manga,
    val text: String?,
    val enabled: Boolean,
    val action: () -> Unit,
    val textAction: (String?, Boolean) -> Unit,
    val modifier: Modifier,
    marker: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Whatever changed holds, the flags always come from the fixed constant 27655.
        val updateChangedFlags = Updater.updateChangedFlags(27655)
        MangaInfoHeaderKt.MangaInfoBox_Uww_Ezs(size, manga, text, enabled, action, textAction, modifier, composer, updateChangedFlags)
    }
}
