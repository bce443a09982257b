/*
 * Renders the chapter-area box body. When the composer says this group must run, it builds a
 * vertical fast scroller over the shared LazyListState and hands it a remembered composable
 * lambda, MangaScreenScrollContent, that receives every constructor value. Otherwise the group is
 * skipped, and no constructor value is read on that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.presentation.core.components.VerticalFastScrollerKt

/**
 * Box content that wraps the chapter list in a vertical fast scroller.
 */
internal class MangaScreenFastScrollBox(
    private val state: LazyListState,
    private val padding: PaddingValues,
    private val items: List<*>,
    private val flag: Boolean,
    private val onAction1: () -> Unit,
    private val success: MangaScreenModel.State.Success,
    private val otherItems: List<*>,
    private val swipeStartAction: LibraryPreferences.ChapterSwipeAction,
    private val swipeEndAction: LibraryPreferences.ChapterSwipeAction,
    private val onAction2: Function1<*, Unit>,
    private val onAction3: Function2<*, *, Unit>,
    private val onAction4: Function3<*, *, *, Unit>,
    private val onAction5: Function2<*, *, Unit>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        val gapComposer = composer as GapComposer
        // shouldExecute is given a change test on the changed mask and the mask's low bit. When it
        // returns false, nothing in this group is recomposed, and the else branch skips to the
        // group end.
        if (gapComposer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            // Only the top inset is taken for the scroller. The full padding still reaches the
            // list through MangaScreenScrollContent.
            val topPadding = padding.calculateTopPadding_D9Ej5fM()
            // The same state object goes both to the scroller and into the content lambda, so both
            // work on one list state. rememberComposableLambda stores the MangaScreenScrollContent
            // instance under a fixed key in this composer.
            VerticalFastScrollerKt.VerticalFastScroller_hORMpW4(
                state,
                null,
                null,
                0L,
                topPadding,
                0.0f,
                Expect_jvmKt.rememberComposableLambda(
                    1593894657,
                    MangaScreenScrollContent(
                        state,
                        padding,
                        items,
                        flag,
                        onAction1,
                        success,
                        otherItems,
                        swipeStartAction,
                        swipeEndAction,
                        onAction2,
                        onAction3,
                        onAction4,
                        onAction5,
                    ),
                    gapComposer,
                ),
                gapComposer,
                12582912,
                110,
            )
        } else {
            // Skipping leaves this group's earlier output in place.
            gapComposer.skipToGroupEnd()
        }
    }
}
