/*
 * Wraps a call to the manga content info composable as a (Composer, Int) function. It passes the
 * stored texts, color, enabled flag, text callback and alignment.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.style.TextAlign

class MangaInfoHeaderKtExternalSyntheticLambda26(
    val title: String?,
    val subtitle: String?,
    val detail: String?,
    val color: Long,
    val note: String?,
    val enabled: Boolean,
    val onTextAction: (String?, Boolean) -> Unit,
    val textAlign: TextAlign?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 on the stored flags, so 0 becomes 1, and ignores the incoming changed value.
        // defaultFlags are passed on as stored.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        MangaInfoHeaderKt.MangaContentInfo_NRI8U6M(title, subtitle, detail, color, note, enabled, onTextAction, textAlign, composer, updateChangedFlags, defaultFlags)
    }
}
