package eu.kanade.presentation.library.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/** A full-width "search for the query" entry heading a grid of results, while there is a query. */
fun LazyGridScope.globalSearchItem(searchQuery: String?, onGlobalSearchClicked: () -> Unit) {
    if (searchQuery.isNullOrEmpty()) return
    item(span = { GridItemSpan(maxLineSpan) }) {
        TextButton(onClick = onGlobalSearchClicked) {
            Text(stringResource(R.string.action_global_search_query, searchQuery), Modifier.zIndex(99f))
        }
    }
}
