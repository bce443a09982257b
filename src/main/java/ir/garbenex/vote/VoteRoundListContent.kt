/*
 * Builds content lambdas for lazy containers instead of emitting UI directly, so callers pass the
 * result straight in as content, as the scaffold body does with LazyColumn. The list builder
 * chooses one round section from the open flag and the round's state, then appends the queue. The
 * grid builder puts a global-search entry ahead of the compact cells for local manga.
 */
package ir.garbenex.vote

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.library.components.globalSearchItem
import kotlinx.coroutines.CoroutineScope
import tachiyomi.domain.library.model.LibraryManga

/**
 * Branch order matters: isOpen wins even when dto says closed, and a null dto or any state other
 * than "closed" falls through to the between-rounds item, which receives the possibly null dto.
 * The queue item is added in every case, after the phase item.
 */
internal fun voteRoundListContent(
    isOpen: Boolean,
    dto: RoundDto?,
    model: VoteRoundScreenModel,
    navigator: Navigator,
    scope: CoroutineScope,
    context: Context,
    phaseState: State<VoteRoundScreenModel.State>,
    queryState: MutableState<*>,
): LazyListScope.() -> Unit = {
    if (isOpen) {
        item(key = "open") { VoteOpenRound(model, navigator, scope, context, phaseState) }
    } else if (dto?.state == "closed") {
        // Reached only with a non-null dto, since a null dto makes the safe call yield null, which
        // never equals "closed".
        item(key = "closed") { VoteClosedRound(dto, scope, context, navigator) }
    } else {
        item(key = "between") { VoteBetweenRounds(dto, phaseState, queryState, model, navigator) }
    }
    item(key = "queue") { VoteQueue(dto, scope, context, navigator, phaseState) }
}

/**
 * A null query is passed unchanged to globalSearchItem; local results follow it in list order.
 */
internal fun libraryCompactGridContent(
    queryState: String?,
    onGlobalSearchClicked: () -> Unit,
    localResults: List<LibraryManga>,
    knownMangaIds: Set<Long>,
    onClickQueryItem: (LibraryManga) -> Unit,
    onClickLocalItem: (LibraryManga) -> Unit,
    onLongClickLocalItem: (LibraryManga) -> Unit,
    isSelectionMode: Boolean,
): LazyGridScope.() -> Unit = {
    globalSearchItem(queryState, onGlobalSearchClicked)
    items(localResults) { item ->
        LibraryCompactGridItem(
            item,
            knownMangaIds,
            onClickQueryItem,
            onClickLocalItem,
            onLongClickLocalItem,
            isSelectionMode,
        )
    }
}
