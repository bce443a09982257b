/*
 * Shows a tab title and, when a count is given, that count written in Persian digits inside a pill
 * after the title.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.presentation.core.components.Pill
import tachiyomi.presentation.core.i18n.toPersianDigits

/** A tab's label, with its count in a pill when there is one. */
@Composable
fun TabText(text: String, badgeCount: Int? = null) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text)
        // A null count hides the pill, while a zero count still shows one.
        if (badgeCount != null) {
            // The count is turned into Persian digits digit by digit, so 12 keeps its two
            // positions, and the pill sits 4 dp after the title.
            Pill(text = badgeCount.toPersianDigits(), modifier = Modifier.padding(start = 4.dp))
        }
    }
}
