/*
 * Wraps a call to the manga action button composable as a (Composer, Int) function. It passes the
 * stored title, icon, color and click handlers.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.ImageVector

class MangaInfoHeaderKtExternalSyntheticLambda24(
    val title: String,
    val icon: ImageVector,
    val color: Long,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The "or 1" sets bit 0, so 4 becomes 5. The incoming changed value is ignored, and
        // defaultFlags pass through as stored.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        MangaInfoHeaderKt.MangaActionButton_fWhpE4E(title, icon, color, onClick, onLongClick, composer, updateChangedFlags, defaultFlags)
    }
}
