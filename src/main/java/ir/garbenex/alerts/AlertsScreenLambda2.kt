/*
 * Lays out the alerts screen as a composable that takes the scaffold padding and renders a
 * top-aligned column: a header, an optional permission banner, an optional guest card, filter
 * chips, then one body picked by the view state. Values held in MutableState (inbox snapshot,
 * filter) are read during composition, so changing them redraws the column. The view state, the
 * current instant and the snackbar strings are fixed constructor values, so changing them takes a
 * new instance. User actions are passed on to the navigator, the model, the deep-link handler or
 * the shared guest-card flag, and never change the layout directly.
 */
package ir.garbenex.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.deeplink.DeepLinkHandler
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Body of the alerts screen, laid out inside the scaffold's padding. */
class AlertsScreenLambda2(
    val navigator: Navigator,
    val scope: CoroutineScope,
    val model: AlertsModel,
    val firstText: String,
    val secondText: String,
    val deepLinkHandler: DeepLinkHandler,
    val permissionPrimer: PermissionPrimer,
    val viewState: AlertsViewState,
    val instant: Instant,
    val inboxState: MutableState<InboxSnapshot>,
    val snackbarHostState: SnackbarHostState,
    val guestCardVisible: MutableState<Boolean>,
    val filterState: MutableState<AlertFilter>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.Companion.fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header gets true only when unreadCount is one or more; zero gives false.
            val hasUnread = inboxState.value.unreadCount > 0
            Header(
                hasUnread = hasUnread,
                onBack = {
                    navigator.pop()
                },
                onMarkAllRead = {
                    scope.launch {
                        // markAllRead runs inside the coroutine launched in the supplied scope,
                        // and its result is checked only for null or non-null.
                        val response =
                            model.markAllRead()
                        // A non-null response shows secondText and a null response shows
                        // firstText; showSnackbar suspends until that snackbar is dismissed.
                        if (response != null) {
                            snackbarHostState.showSnackbar(secondText)
                        } else {
                            snackbarHostState.showSnackbar(firstText)
                        }
                    }
                },
                onOpenNotificationSettings = {
                    deepLinkHandler.open("garbenex://settings/notifications")
                }
            )
            // The banner needs both conditions: the user is not a guest and the OS permission is
            // anything other than GRANTED, so guests never see it.
            if (!inboxState.value.isGuest &&
                permissionPrimer.os != OsPermission.GRANTED
            ) {
                PermissionBanner(onEnable = {
                    permissionPrimer.requestFromContextual()
                })
            }
            // Tapping sign-in only sets the shared guestCardVisible flag to true, and whatever
            // observes that flag reacts to it.
            if (inboxState.value.isGuest) {
                GuestCard(onSignIn = {
                    guestCardVisible.value = true
                })
            }
            FilterChips(
                selected = filterState.value,
                onSelect = {
                    model.setFilter(it)
                }
            )
            // Loading and Error are matched by equality with their single INSTANCE, while the
            // other three states are matched by type so their fields can be read.
            when (viewState) {
                `AlertsViewState$Loading`.INSTANCE -> LoadingList()
                `AlertsViewState$Error`.INSTANCE -> ErrorState(
                    onRetry = {
                        model.refresh()
                    }
                )
                is `AlertsViewState$Empty` -> EmptyState(
                    showCta = viewState.showFollowCta,
                    onFollow = {
                        deepLinkHandler.open("garbenex://browse/top-followed")
                    }
                )
                is `AlertsViewState$GuestSignIn` -> GuestSignInState(
                    filter = viewState.filter,
                    onSignIn = { guestCardVisible.value = true }
                )
                is `AlertsViewState$Content` -> {
                    val groups = viewState
                    // Each group becomes its bucket header followed by its rows.
                    val rowEntries = remember(groups) {
                        // Example: groups holding 2 and 1 items give five entries, Header, Row,
                        // Row, Header, Row; the list is rebuilt only when the Content value
                        // changes under equality.
                        groups.groups.flatMap { group ->
                            listOf(AlertListEntry.Header(group.bucket)) +
                                    group.items.map { item ->
                                        AlertListEntry.Row(item)
                                    }
                        }
                    }
                    // hasNextPage is false for guests and whenever nextBefore is null, so paging
                    // stops at the last cursor.
                    AlertList(
                        entries = rowEntries,
                        now = instant,
                        hasNextPage = !inboxState.value.isGuest &&
                                inboxState.value.nextBefore != null,
                        onLoadMore = {
                            model.loadMore()
                        },
                        onAction = { target ->
                            deepLinkHandler.open(target.deeplink)
                        }
                    )
                }
            }
        }
    }
}
