/*
 * Callbacks that pair a state write or read with a navigation push.
 */
package ir.garbenex.vote

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.news.NewsSearchState
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.ui.search.GarbenexSearchScreen

/**
 * The dialog flag is cleared before the push, so the dialog closes as the supporter screen opens.
 */
internal fun closeDialogAndOpenSupporter(navigator: Navigator, isOpen: MutableState<Boolean>): () -> Unit = {
    isOpen.value = false
    navigator.push(SupporterScreen())
}

/**
 * Reads the query when clicked, not when built, and trims surrounding whitespace.
 */
internal fun openSearchScreen(navigator: Navigator, searchState: MutableState<NewsSearchState>): () -> Unit = {
    navigator.push(GarbenexSearchScreen(searchState.value.query.trim()))
}
