/*
 * Builds lazy list or grid content for the search screen through one Function1 whose constructor
 * picks one of three bodies by setting variant. Every constructor fills the same eight fields, so
 * one field holds different things per variant, and invoke casts header, selection and the
 * receiver back to the types its branch expects. Variant 0 adds a fixed sequence of list entries
 * around a row of chips and two result rows. Variants 1 and 2 add a search header followed by one
 * entry per element of items, as a grid or as a list. Passing a receiver of the other layout type
 * fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.search

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import eu.kanade.presentation.components.`AppBarKt$$ExternalSyntheticLambda18`
import eu.kanade.presentation.library.components.globalSearchItem
import eu.kanade.presentation.library.components.`LibraryComfortableGridKt$LibraryComfortableGrid$lambda$0$0$$inlined$items$default$3`
import eu.kanade.presentation.library.components.`LibraryComfortableGridKt$LibraryComfortableGrid$lambda$0$0$$inlined$items$default$4`
import eu.kanade.presentation.library.components.`LibraryListKt$$ExternalSyntheticLambda2`
import eu.kanade.presentation.library.components.`LibraryListKt$LibraryList$lambda$0$0$$inlined$items$default$2`
import eu.kanade.presentation.library.components.`LibraryListKt$LibraryList$lambda$0$0$$inlined$items$default$3`
import ir.garbenex.home.`HomeRailsKt$HomeFreshRail$lambda$0$0$$inlined$items$default$4`
import ir.garbenex.home.`HomeUiKt$$ExternalSyntheticLambda5`
import ir.garbenex.news.`NewsTabContentKt$$ExternalSyntheticLambda5`
import ir.garbenex.news.`NewsTabContentKt$ChipRow$lambda$0$0$$inlined$items$default$3`
import ir.garbenex.ui.manga.`NdCoverHeaderKt$$ExternalSyntheticLambda4`

class GarbenexSearchContentLambda2 : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies invoke runs
    val variant: Int
    /**
     * Holds the search text String for variants 1 and 2 and the chip List for variant 0; invoke
     * casts it without checks, so each constructor must store the type its variant reads.
     */
    val header: Any?
    val onHeaderClick: () -> Unit
    val items: List<*>
    /**
     * Declared as Collection because variants 1 and 2 store a Set of selected entries here while
     * variant 0 stores the result List.
     */
    val selection: Collection<*>
    /**
     * In variant 0 the three callback fields carry onMangaAction, onChipTap and onFollow
     * respectively, not item click handlers.
     */
    val onClick: Function1<*, *>
    val onLongClick: Function1<*, *>
    val onSecondaryClick: Function1<*, *>

    constructor(
        openSearch: String,
        onHeaderClick: () -> Unit,
        items: List<*>,
        selection: Set<*>,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
        onSecondaryClick: Function1<*, *>,
    ) {
        variant = 1
        header = openSearch
        this.onHeaderClick = onHeaderClick
        this.items = items
        this.selection = selection
        this.onClick = onClick
        this.onLongClick = onLongClick
        this.onSecondaryClick = onSecondaryClick
    }

    /**
     * Takes the same arguments as the first constructor in a different order; that order alone
     * selects variant 2, the list form, instead of variant 1, the grid form.
     */
    constructor(
        items: List<*>,
        openSearch: String,
        onHeaderClick: () -> Unit,
        selection: Set<*>,
        onClick: Function1<*, *>,
        onLongClick: Function1<*, *>,
        onSecondaryClick: Function1<*, *>,
    ) {
        variant = 2
        this.items = items
        header = openSearch
        this.onHeaderClick = onHeaderClick
        this.selection = selection
        this.onClick = onClick
        this.onLongClick = onLongClick
        this.onSecondaryClick = onSecondaryClick
    }

    /**
     * Stores the variant 0 arguments in fields named for the other variants: chips go into header
     * and result slices into selection.
     */
    constructor(
        yesterdayResults: List<*>,
        searchSuggestionChips: List<*>,
        onYesterdayMore: () -> Unit,
        onMangaAction: Function1<*, *>,
        onChipTap: Function1<*, *>,
        searchResultSlices: List<*>,
        onFollow: Function1<*, *>,
    ) {
        variant = 0
        items = yesterdayResults
        header = searchSuggestionChips
        onHeaderClick = onYesterdayMore
        onClick = onMangaAction
        onLongClick = onChipTap
        selection = searchResultSlices
        onSecondaryClick = onFollow
    }

    override fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                val searchSuggestionChips = header as List<*>
                val searchResultSlices = selection as List<*>
                // Entries are added to content in call order, which is the order they appear in
                // the list.
                val content = receiver as LazyListIntervalContent
                val yesterdayResults = items
                // With an empty list both the header and its row are left out, so the content
                // starts with the fixed entry added next.
                if (!yesterdayResults.isEmpty()) {
                    val moreHeader = `NewsTabContentKt$$ExternalSyntheticLambda5`(onHeaderClick, 9)
                    // Null key and content type leave this entry identified by its position.
                    content.item(null, null, ComposableLambdaImpl(-640715715, moreHeader, true))
                    val yesterdayRow = `NdCoverHeaderKt$$ExternalSyntheticLambda4`(4, yesterdayResults, onClick)
                    content.item(null, null, ComposableLambdaImpl(1283977844, yesterdayRow, true))
                }
                content.item(null, null, `ComposableSingletons$GarbenexSearchContentKt`.`_lambda$_133254622`)
                val chipKey = `HomeUiKt$$ExternalSyntheticLambda5`(29)
                val size = searchSuggestionChips.size
                val chipKeys = `Latch$await$2$2`(26, chipKey, searchSuggestionChips)
                val chipContentTypes =
                    `NewsTabContentKt$ChipRow$lambda$0$0$$inlined$items$default$3`(searchSuggestionChips, 19)
                val chipContent =
                    `HomeRailsKt$HomeFreshRail$lambda$0$0$$inlined$items$default$4`(11, searchSuggestionChips, onLongClick)
                // Adds one entry per chip using the key and content type providers built above;
                // with three chips, three entries follow the fixed entry.
                content.items(size, chipKeys, chipContentTypes, ComposableLambdaImpl(2039820996, chipContent, true))
                content.item(null, null, `ComposableSingletons$GarbenexSearchContentKt`.`_lambda$_816957159`)
                // A single entry receives the whole result list, and it is added even when that
                // list is empty.
                val resultRow = `NdCoverHeaderKt$$ExternalSyntheticLambda4`(5, searchResultSlices, onSecondaryClick)
                content.item(null, null, ComposableLambdaImpl(-1177416870, resultRow, true))
                content.item(null, null, `ComposableSingletons$GarbenexSearchContentKt`.`_lambda$_1537876581`)
                return Unit
            }
            1 -> {
                val openSearch = header as String
                val selected = selection as Set<*>
                val content = receiver as LazyGridIntervalContent
                // The grid starts with the search header built from openSearch and onHeaderClick,
                // before any item.
                content.globalSearchItem(openSearch, onHeaderClick)
                val itemKey = `AppBarKt$$ExternalSyntheticLambda18`(5)
                val size = items.size
                val contentTypes =
                    `LibraryComfortableGridKt$LibraryComfortableGrid$lambda$0$0$$inlined$items$default$3`(itemKey, items)
                val itemContent = `LibraryComfortableGridKt$LibraryComfortableGrid$lambda$0$0$$inlined$items$default$4`(
                    items,
                    selected,
                    onClick,
                    onLongClick,
                    onSecondaryClick,
                )
                // The key argument is null, so grid entries are identified by position; itemKey is
                // handed only to the content type provider.
                content.items(size, null, contentTypes, ComposableLambdaImpl(-1117249557, itemContent, true))
                return Unit
            }
            else -> {
                val openSearch = header as String
                val selected = selection as Set<*>
                val content = receiver as LazyListIntervalContent
                // Same sequence as variant 1 but for a list: a header entry, then one entry per
                // item with the selection and the three callbacks.
                val searchHeader = `LibraryListKt$$ExternalSyntheticLambda2`(openSearch, onHeaderClick, 0)
                content.item(null, null, ComposableLambdaImpl(-407355890, searchHeader, true))
                val itemKey = `AppBarKt$$ExternalSyntheticLambda18`(8)
                val size = items.size
                val contentTypes = `LibraryListKt$LibraryList$lambda$0$0$$inlined$items$default$2`(itemKey, items)
                val itemContent = `LibraryListKt$LibraryList$lambda$0$0$$inlined$items$default$3`(
                    items,
                    selected,
                    onClick,
                    onLongClick,
                    onSecondaryClick,
                )
                // As in the grid, no key is passed, so each entry is identified by its index.
                content.items(size, null, contentTypes, ComposableLambdaImpl(802480018, itemContent, true))
                return Unit
            }
        }
    }
}
