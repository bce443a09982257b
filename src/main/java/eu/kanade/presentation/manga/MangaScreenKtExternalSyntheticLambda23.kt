@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Keeps every argument of one SharedMangaBottomActionMenu call, meaning the selection, the five
 * callbacks, the fill fraction and the modifier, so Compose can run the menu again with only a
 * fresh Composer.
 */
package eu.kanade.presentation.manga

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.ui.manga.ChapterList

// Recomposition entry point for SharedMangaBottomActionMenu
public class MangaScreenKtExternalSyntheticLambda23(
    public final val selected: List<ChapterList.Item>,
    public final val onMultiBookmarkClicked: Function2<Any?, Any?, Unit>,
    public final val onMultiMarkAsReadClicked: Function2<Any?, Any?, Unit>,
    public final val onMarkPreviousAsReadClicked: Function1<Any?, Unit>,
    public final val onMultiDownloadClicked: Function2<Any?, Any?, Unit>,
    public final val onMultiDeleteClicked: Function1<Any?, Unit>,
    public final val fillFraction: Float,
    public final val modifier: Modifier,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags passed on are always updateChangedFlags applied to one fixed constant, whatever
     * changed value arrives here or was given to the constructor.
     */
    public override fun invoke(composer: Composer, changed: Int) {
        // The three Function2 callbacks share one erased type, so swapping their order would still
        // compile but wire the wrong button. This argument order must match the menu's parameter
        // list.
        SharedMangaBottomActionMenu(
            selected,
            onMultiBookmarkClicked,
            onMultiMarkAsReadClicked,
            onMarkPreviousAsReadClicked,
            onMultiDownloadClicked,
            onMultiDeleteClicked,
            fillFraction,
            modifier,
            composer,
            updateChangedFlags(1572865),
        )
    }
}
