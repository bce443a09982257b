/*
 * Shows a bottom sheet of intro pages that the user swipes or steps through with footer buttons.
 * One remembered pager state, sized from IntroFlow.PAGES, drives both the pager content and the
 * footer: the Back button, the dots and the Next/Done label all read pagerState.currentPage on
 * each recomposition. Button clicks launch the private PagerState extensions in a
 * composition-bound scope so that page changes animate. Pressing Done on the last page reports the
 * same true value to onDismiss as a sheet dismissal.
 */
package ir.garbenex.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.garbenex.ui.design.GarbenexBottomSheet
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexButton
import ir.garbenex.ui.design.GarbenexButtonVariant
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.goldColor
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Bottom sheet that pages through the intro pages: NEWS, ALERTS, VOTE, SUPPORTER.
 * Dismissing the sheet calls [onDismiss] with `true`.
 */
@Composable
fun WhatsNewSheet(onDismiss: (Boolean) -> Unit) {
    val colors = MaterialTheme.colorScheme
    // pageCount is a lambda, so the pager reads IntroFlow.PAGES.size when it needs the count; the
    // state is remembered, so the current page survives recomposition and starts at index 0.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { IntroFlow.PAGES.size },
    )
    // animateScrollToPage is a suspend call and click handlers are not, so clicks launch into this
    // scope; it belongs to the composition, so leaving the composition cancels any pending
    // animation.
    val scope = rememberCoroutineScope()

    GarbenexBottomSheet(onDismissRequest = { onDismiss(true) }) {
        // The minimum height is half the screen height, converted to dp; on an 800dp-tall screen
        // the sheet is at least 400dp, so short pages do not shrink it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = (LocalConfiguration.current.screenHeightDp * 0.5f).dp)
                .navigationBarsPadding()
                .padding(horizontal = GarbenexTokens.Spacing.LG),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(GarbenexTokens.Spacing.LG))

            // weight(1f) gives the pager whatever height is left in the column after the spacers
            // and the footer row.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
            ) { index ->
                val page = IntroFlow.PAGES[index]
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(170.dp)
                            .background(colors.primaryContainer, GarbenexShapes.Card),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = when (page) {
                                IntroPage.NEWS -> Icons.Outlined.Newspaper
                                IntroPage.ALERTS -> Icons.Outlined.Notifications
                                IntroPage.VOTE -> Icons.Outlined.HowToVote
                                IntroPage.SUPPORTER -> Icons.Outlined.WorkspacePremium
                            },
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = if (page == IntroPage.SUPPORTER) goldColor() else colors.onPrimaryContainer,
                        )
                    }
                    Text(
                        text = stringResource(page.titleRes),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = 28.sp,
                        color = colors.onSurface,
                        modifier = Modifier.padding(top = 18.dp),
                    )
                    // The 48dp minimum height stops a short body text from pulling the footer
                    // upward on that page.
                    Text(
                        text = stringResource(page.bodyRes),
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        color = colors.onSurfaceVariant,
                        modifier = Modifier.padding(top = 4.dp).defaultMinSize(minHeight = 48.dp),
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back appears only after the first page, so there is no previous page to animate
                // to from index 0.
                if (pagerState.currentPage > 0) {
                    TextButton(onClick = { scope.launch { pagerState.goToPreviousPage() } }) {
                        Text(stringResource(R.string.intro_back))
                    }
                } else {
                    // This 1dp placeholder keeps three children in the SpaceBetween row, so the
                    // dots and the main button stay in place when Back is hidden.
                    Spacer(modifier = Modifier.size(1.dp))
                }

                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Each page gets one dot; the current page's dot is drawn as a 20x8dp pill and
                    // the others as 8x8dp, all clipped to the same pill shape.
                    for (i in IntroFlow.PAGES.indices) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .size(if (i == pagerState.currentPage) 20.dp else 8.dp, 8.dp)
                                .clip(GarbenexShapes.Pill)
                                .background(
                                    if (i == pagerState.currentPage) colors.primary
                                    else colors.outlineVariant,
                                ),
                        )
                    }
                }

                // This is recomputed on every recomposition, and the click lambda captures it.
                // With four pages the last index is 3, so only currentPage 3 turns the button into
                // Done.
                val isLast = pagerState.currentPage == IntroFlow.PAGES.size - 1
                GarbenexButton(
                    onClick = {
                        if (isLast) onDismiss(true) else scope.launch { pagerState.goToNextPage() }
                    },
                    variant = GarbenexButtonVariant.Primary,
                    modifier = Modifier.height(48.dp),
                ) { Text(stringResource(if (isLast) R.string.intro_done else R.string.intro_next)) }
            }

            Spacer(modifier = Modifier.height(GarbenexTokens.Spacing.SM))
        }
    }
}

/**
 * Clamps the target to the last index: with four pages at index 3, next is 4, which is greater
 * than 3, so the target stays 3.
 */
private suspend fun PagerState.goToNextPage() {
    val last = IntroFlow.PAGES.size - 1
    val next = currentPage + 1
    val target = if (next > last) last else next
    animateScrollToPage(target)
}

/**
 * At index 0, previous is -1, so the function returns without scrolling; otherwise it animates one
 * page back.
 */
private suspend fun PagerState.goToPreviousPage() {
    val previous = currentPage - 1
    if (previous < 0) return
    animateScrollToPage(previous)
}
