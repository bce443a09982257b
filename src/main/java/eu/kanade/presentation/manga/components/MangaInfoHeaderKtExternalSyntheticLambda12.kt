@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Wraps a call to the large manga and source titles composable as a (Composer, Int) function and
 * keeps its arguments so the call can be made again. Kind 0 first asks the composer whether to
 * run, and either draws inside a replace group or skips. Kind 1 always calls straight through with
 * recomputed flags.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import tachiyomi.domain.manga.model.Manga

class MangaInfoHeaderKtExternalSyntheticLambda12 private constructor(
    val kind: Int,
    val size: Float,
    val manga: Manga,
    val text: String?,
    val enabled: Boolean,
    val action: () -> Unit,
    val textAction: (String?, Boolean) -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * Builds kind 0, which decides on each call whether to draw or skip.
     */
    constructor(
        size: Float,
        manga: Manga,
        text: String?,
        enabled: Boolean,
        action: () -> Unit,
        textAction: (String?, Boolean) -> Unit,
    ) : this(0, size, manga, text, enabled, action, textAction)

    // The trailing Int only selects this overload, which builds the restart variant.
    constructor(
        size: Float,
        manga: Manga,
        text: String?,
        enabled: Boolean,
        action: () -> Unit,
        textAction: (String?, Boolean) -> Unit,
        marker: Int,
    ) : this(1, size, manga, text, enabled, action, textAction)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only bits 0 and 1 of changed count here. With changed = 6 they equal 2, so
                // mightHaveChanged is false. With changed = 3 it is true and lowBit is 1.
                val mightHaveChanged = (changed and 3) != 2
                val lowBit = changed and 1
                val gapComposer = composer as GapComposer
                // The composable gets changed flags of 0 here. The replace group is opened before
                // the call and closed after it.
                if (gapComposer.shouldExecute(mightHaveChanged, lowBit)) {
                    gapComposer.startReplaceGroup(850198402)
                    MangaInfoHeaderKt.MangaAndSourceTitlesLarge_PBTpf3Q(size, manga, text, enabled, action, textAction, gapComposer, 0)
                    gapComposer.end(false)
                } else {
                    // Without drawing, skipToGroupEnd moves past the rest of the current group.
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // The incoming changed value is ignored, and the flags always come from 1.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                MangaInfoHeaderKt.MangaAndSourceTitlesLarge_PBTpf3Q(size, manga, text, enabled, action, textAction, composer, updateChangedFlags)
            }
        }
    }
}
