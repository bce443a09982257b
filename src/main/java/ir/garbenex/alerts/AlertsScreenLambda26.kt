/*
 * Calls one of four text-and-modifier composables chosen by kind, passing the text, modifier and
 * changed flags it holds, with the lowest bit set. Kind 0 draws the alert cover box, 1 the manga
 * notes display and 2 the no-chapter notification. Any other value draws the chapter header text.
 * The changed argument from the caller is ignored in every branch.
 */
package ir.garbenex.alerts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import eu.kanade.presentation.manga.components.MangaNotesDisplayKt
import eu.kanade.presentation.reader.ChapterTransitionKt
import kotlin.jvm.functions.Function2

class AlertsScreenLambda26(
    private val text: String,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> AlertsScreenKt.CoverBox(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(changedFlags or 1),
            )
            1 -> MangaNotesDisplayKt.MangaNotesDisplay(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(changedFlags or 1),
            )
            2 -> ChapterTransitionKt.NoChapterNotification(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(changedFlags or 1),
            )
            else -> ChapterTransitionKt.ChapterHeaderText(
                text,
                modifier,
                composer,
                Updater.updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
