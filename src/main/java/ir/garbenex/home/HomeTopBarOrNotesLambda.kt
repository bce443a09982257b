/*
 * Carries a label, a boolean flag, a click handler and a modifier, and forwards all four in that
 * order to HomeTopBar for classId 0 or to MangaNotesSection for any other id. Either composable
 * can therefore be passed as one (Composer, Int) body.
 */
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import eu.kanade.presentation.manga.components.MangaNotesSection

/**
 * Composable body shared by the home top bar and the manga notes section; [classId] picks which one runs.
 */
class HomeTopBarOrNotesLambda(
  private val label: String,
  private val flag: Boolean,
  private val onClick: () -> Unit,
  private val modifier: Modifier,
  unused: Int,
  private val classId: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The caller's changed mask is ignored, and the trailing Unit fixes this lambda's result type
     * to Unit.
     */
    private val homeTopBar = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        HomeTopBar(label, flag, onClick, modifier, composer, changed)
        Unit
    }

    private val mangaNotesSection = { composer: Composer, _: Int ->
        val changed = Updater.updateChangedFlags(1)
        MangaNotesSection(label, flag, onClick, modifier, composer, changed)
    }

    override fun invoke(composer: Composer, changed: Int): Unit = when (classId) {
        0 -> homeTopBar(composer, changed)
        else -> mangaNotesSection(composer, changed)
    }
}
