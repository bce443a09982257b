/*
 * Holds the screen and the changed flags captured at composition so that Compose can run the
 * screen's Content again with them when that scope must recompose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.tachiyomi.ui.manga

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that runs [MangaScreen.Content] again with the given changed flags.
 */
class MangaScreenLambda0(
    private val screen: MangaScreen,
    private val changed: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming int is unused; the forwarded flags are the captured ones with the lowest bit
     * forced on, e.g. 4 becomes 5, then passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, int: Int) {
        when (classId) {
            0 -> {
                // The bound Content reference is cast to a function of composer and flags so it
                // can be called directly.
                @Suppress("UNCHECKED_CAST")
                (screen::Content as Function2<Composer, Int, Unit>)(composer, updateChangedFlags(changed or 1))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (screen::Content as Function2<Composer, Int, Unit>)(composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
