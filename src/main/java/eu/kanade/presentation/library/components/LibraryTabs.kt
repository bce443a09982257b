/*
 * Draws the library header as a row of tabs over a full-width divider. A leading recent tab calls
 * onAgeFilterSelect and is highlighted while selectedAgeFilter is true. When showAgeFilterTab is
 * true, a scrollable row of category tabs follows, each reporting its index through
 * onTabItemClick. Otherwise a second leading library tab calls onCategoriesMode. LeadingTab draws
 * both leading tabs; its enabled flag sets only their color, not whether they can be clicked.
 */
package eu.kanade.presentation.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import eu.kanade.tachiyomi.R
import tachiyomi.domain.category.model.Category
import tachiyomi.presentation.core.components.material.TabText
import tachiyomi.presentation.core.i18n.stringResource

@Composable
internal fun LibraryTabs(
    categories: List<Category>,
    pagerState: PagerState,
    getNumberOfMangaForCategory: (Category) -> Int?,
    onTabItemClick: (Int) -> Unit,
    showAgeFilterTab: Boolean,
    selectedAgeFilter: Boolean,
    onAgeFilterSelect: () -> Unit,
    onCategoriesMode: () -> Unit,
) {
    // Clamps the pager page to the category list, so a pager still on page 5 with three categories
    // selects index 2.
    val currentPageIndex = pagerState.currentPage.coerceAtMost(categories.lastIndex)

    Column(
        modifier = Modifier.zIndex(2f),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LeadingTab(
                text = stringResource(R.string.label_recent_manga),
                icon = { Icon(Icons.Outlined.History, contentDescription = null) },
                enabled = selectedAgeFilter,
                onClick = onAgeFilterSelect,
            )

            VerticalDivider(modifier = Modifier.height(24.dp))

            // The scrollable category tabs and the library tab are the two alternatives for the
            // space after the divider.
            if (showAgeFilterTab) {
                // The weight lets the tab row fill the width left after the leading tab and
                // divider.
                Box(modifier = Modifier.weight(1f)) {
                    PrimaryScrollableTabRow(
                        selectedTabIndex = currentPageIndex,
                        edgePadding = 0.dp,
                        divider = {},
                    ) {
                        categories.forEachIndexed { i, category ->
                            val title = category.name
                            Tab(
                                selected = !selectedAgeFilter && currentPageIndex == i,
                                onClick = { onTabItemClick(i) },
                                text = {
                                    TabText(
                                        text = if (category.isSystemCategory) {
                                            stringResource(R.string.label_default)
                                        } else {
                                            title
                                        },
                                        badgeCount = getNumberOfMangaForCategory(category)?.takeIf { it > 0 },
                                    )
                                },
                            )
                        }
                    }
                }
            } else {
                LeadingTab(
                    text = stringResource(R.string.label_library),
                    icon = null,
                    enabled = !selectedAgeFilter,
                    onClick = onCategoriesMode,
                )
            }
        }
        HorizontalDivider()
    }
}

@Composable
internal fun LeadingTab(
    text: String,
    icon: @Composable (() -> Unit)?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(
        LocalContentColor provides (if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface),
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an icon, the padded box is skipped too, so the text gets no leading gap.
            if (icon != null) {
                Box(modifier = Modifier.padding(end = 6.dp)) {
                    icon()
                }
            }

            TabText(text = text)
        }
    }
}
