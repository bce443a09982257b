/*
 * Lays out one item of a lazy list as an optional small heading above an elevated card, with the
 * card's content stacked in a padded column. Because it extends LazyItemScope, it can be called
 * only inside a lazy list's item block.
 */
package tachiyomi.presentation.core.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.presentation.core.i18n.stringResource

/** A card of a list, under an optional heading. */
@Composable
fun LazyItemScope.SectionCard(@StringRes titleRes: Int? = null, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The heading comes from a string resource. With a null titleRes, the card sits alone
        // inside the same outer padding.
        if (titleRes != null) {
            Text(
                stringResource(titleRes),
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }
        ElevatedCard(Modifier.fillMaxWidth()) {
            // content runs in ColumnScope, so its children stack vertically 12 dp in from the
            // card's edges.
            Column(Modifier.padding(12.dp), content = content)
        }
    }
}
