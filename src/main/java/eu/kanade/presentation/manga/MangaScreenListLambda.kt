/*
 * Provides the composable body for either the chapter list or the library pager, chosen by the
 * classId that the secondary constructor sets. Both constructors feed one private constructor
 * whose fields are shared slots, so the casts in invoke hold only for the matching constructor.
 * The list path skips when the changed flags allow it, remembers its LazyColumn content lambda
 * until an input changes, and passes only vertical padding. The pager path forwards its stored
 * arguments straight to LibraryPager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import _COROUTINE.CoroutineDebuggingKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import eu.kanade.presentation.library.components.LibraryPagerKt
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import tachiyomi.domain.library.service.LibraryPreferences

// classId 0 lays out the chapter list, classId 1 shows the library pager.
class MangaScreenListLambda private constructor(
    private val classId: Int,
    private val state: ScrollableState,
    private val values: PaddingValues,
    private val items: Collection<*>,
    private val isSelectionMode: Boolean,
    private val onRefresh: Function0<*>,
    private val success: Any?,
    private val selectedChapters: Any?,
    private val startSwipeAction: Any?,
    private val endSwipeAction: Any?,
    private val onChapterSelect: Function1<*, *>,
    private val onChapterLongPress: Function2<*, *, *>,
    private val onChapterSwipeMenu: Function<*>,
    private val onSwipeAction: Function2<*, *, *>,
) : Function2<Composer, Int, Unit> {

    /**
     * Chapter-list entry point: each field holds the value its name describes, and classId becomes
     * 0.
     */
    constructor(
        state: LazyListState,
        values: PaddingValues,
        chapters: List<*>,
        isSelectionMode: Boolean,
        onRefresh: Function0<*>,
        success: MangaScreenModel.State.Success,
        selectedChapters: List<*>,
        startSwipeAction: LibraryPreferences.ChapterSwipeAction,
        endSwipeAction: LibraryPreferences.ChapterSwipeAction,
        onChapterSelect: Function1<*, *>,
        onChapterLongPress: Function2<*, *, *>,
        onChapterSwipeMenu: Function3<*, *, *, *>,
        onSwipeAction: Function2<*, *, *>,
    ) : this(
        0,
        state,
        values,
        chapters,
        isSelectionMode,
        onRefresh,
        success,
        selectedChapters,
        startSwipeAction,
        endSwipeAction,
        onChapterSelect,
        onChapterLongPress,
        onChapterSwipeMenu,
        onSwipeAction,
    )

    /**
     * Library-pager entry point with classId 1. The fields are reused as slots, so names and
     * contents differ. success holds onSelectAll, selectedChapters holds searchQuery,
     * startSwipeAction holds onSourceOrGenreClick and endSwipeAction holds onChapterLongPress.
     * onChapterLongPress holds onSwipeAction, onChapterSwipeMenu holds onItemClick and
     * onSwipeAction holds onChapterDownload. The else branch of invoke reads them back by
     * position, so both must change together.
     */
    constructor(
        state: DefaultPagerState,
        contentPadding: PaddingValuesImpl,
        isSelectionMode: Boolean,
        items: Set<*>,
        searchQuery: String,
        onRefresh: Function0<*>,
        onChapterSelect: Function1<*, *>,
        onSelectAll: Function1<*, *>,
        onSourceOrGenreClick: Function1<*, *>,
        onChapterLongPress: Function1<*, *>,
        onSwipeAction: Function2<*, *, *>,
        onChapterDownload: Function2<*, *, *>,
        onItemClick: Function1<*, *>,
        @Suppress("UNUSED_PARAMETER") variant: Int,
    ) : this(
        1,
        state,
        contentPadding,
        items,
        isSelectionMode,
        onRefresh,
        onSelectAll,
        searchQuery,
        onSourceOrGenreClick,
        onChapterLongPress,
        onChapterSelect,
        onSwipeAction,
        onItemClick,
        onChapterDownload,
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // These casts hold because only the chapter-list constructor sets classId 0, and
                // it stores exactly these types.
                val listState = state as LazyListState
                val chapters = items as List<*>
                val screenState = success as MangaScreenModel.State.Success
                val selected = selectedChapters as List<*>
                val startAction = startSwipeAction as LibraryPreferences.ChapterSwipeAction
                val endAction = endSwipeAction as LibraryPreferences.ChapterSwipeAction
                val onSwipeMenu = onChapterSwipeMenu as Function3<*, *, *, *>
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier.fillMaxHeight(1.0f)
                    // Only top and bottom padding are carried over, and start and end fall back to
                    // zero. For example, start 16dp, top 56dp and bottom 80dp become start 0dp,
                    // top 56dp, end 0dp, bottom 80dp.
                    val contentPadding = PaddingValues(
                        top = values.calculateTopPadding(),
                        bottom = values.calculateBottomPadding(),
                    )
                    // Joined with or rather than ||, so every changed call runs on each pass. Each
                    // call checks and records its own slot, and skipping one would shift which
                    // slots the later calls compare against. changedInstance compares the lists by
                    // identity, changed compares the other values by equality, and the swipe
                    // actions are compared by ordinal.
                    val invalid = gapComposer.changedInstance(chapters) or
                        gapComposer.changed(isSelectionMode) or
                        gapComposer.changed(onRefresh) or
                        gapComposer.changed(screenState) or
                        gapComposer.changedInstance(selected) or
                        gapComposer.changed(startAction.ordinal) or
                        gapComposer.changed(endAction.ordinal) or
                        gapComposer.changed(onChapterSelect) or
                        gapComposer.changed(onChapterLongPress) or
                        gapComposer.changed(onSwipeMenu) or
                        gapComposer.changed(onSwipeAction)
                    var listContent = gapComposer.rememberedValue()
                    // The content lambda is rebuilt only when some input changed or nothing is
                    // stored yet. Otherwise LazyColumn receives the same instance as before.
                    if (invalid || listContent === Composer.Empty) {
                        listContent = `MangaScreenKt$$ExternalSyntheticLambda40`(
                            screenState,
                            selected,
                            chapters,
                            startAction,
                            endAction,
                            onChapterSelect,
                            onChapterLongPress,
                            onSwipeMenu,
                            onSwipeAction,
                            isSelectionMode,
                            onRefresh,
                        )
                        gapComposer.updateRememberedValue(listContent)
                    }
                    CoroutineDebuggingKt.LazyColumn(
                        modifier,
                        listState,
                        contentPadding,
                        null,
                        null,
                        null,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        gapComposer,
                        6,
                        504,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch has no skip check of its own and always calls LibraryPager. The
                // arguments map back to the pager constructor's parameters by position; for
                // example, selectedChapters is passed as the search query string and success as
                // onSelectAll.
                LibraryPagerKt.LibraryPager(
                    state as DefaultPagerState,
                    values as PaddingValuesImpl,
                    isSelectionMode,
                    items as Set<*>,
                    selectedChapters as String,
                    onRefresh,
                    onChapterSelect,
                    success as Function1<*, *>,
                    startSwipeAction as Function1<*, *>,
                    endSwipeAction as Function1<*, *>,
                    onChapterLongPress,
                    onSwipeAction,
                    onChapterSwipeMenu as Function1<*, *>,
                    composer,
                    Updater.updateChangedFlags(1),
                )
            }
        }
    }
}
