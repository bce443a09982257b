/*
 * Wraps content in Material's pull-to-refresh box, with one remembered pull state shared by the
 * box and its indicator so the indicator follows the drag. The indicator is aligned top centre and
 * shifted by indicatorPadding. The caller owns the refresh state: a pull calls onRefresh, and
 * refreshing must be set back to false for the spinner to go away.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pull down on [content] to call [onRefresh]; the indicator sits inside [indicatorPadding]. */
@Composable
fun PullRefresh(
    refreshing: Boolean,
    enabled: Boolean = true,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    // This one state must go to both the box and the indicator; separate states would leave the
    // indicator not tracking the pull.
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        enabled = enabled,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter).padding(indicatorPadding),
            )
        },
    ) {
        // content is drawn inside the box, so its scrolling drives the pull gesture.
        content()
    }
}
