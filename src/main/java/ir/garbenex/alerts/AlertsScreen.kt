package ir.garbenex.alerts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingMessages
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet
import ir.garbenex.auth.SignInSubject
import ir.garbenex.deeplink.LocalDeepLinkHandler
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Full-screen alerts inbox backed by [AlertsModel].
 *
 * The notification permission is requested through a [PermissionPrimer]; guests
 * sign in through the [SignInSheet].
 */
class AlertsScreen(val primeOnOpen: Boolean = false) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = rememberScreenModel { AlertsModel() }
        val snapshot by model.snapshot.collectAsState()
        val filter by model.filter.collectAsState()
        val loadFailed by model.loadFailed.collectAsState()
        val deepLinkHandler = LocalDeepLinkHandler.current
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        var signIn by remember { mutableStateOf(false) }

        // These strings are resolved during composition because the click callbacks and coroutines
        // can't call the composable stringResource.
        val enabledSnack = stringResource(R.string.garbenex_alert_enabled_snack_generic)
        val markAllLabel = stringResource(R.string.garbenex_alert_mark_all)
        val undoLabel = stringResource(R.string.garbenex_alert_undo)
        val primer = rememberPermissionPrimer(
            onEnabled = { alertsEnabled(scope, snackbarHostState, enabledSnack) },
        )
        // With a Unit key, this runs once each time the screen enters composition.
        LaunchedEffect(Unit) { primer.primeOnOpenEffect(primeOnOpen) }

        // Time-dependent buckets recompute whenever the snapshot changes.
        val now = remember(snapshot) { Instant.now() }
        // now is a key so the buckets are recomputed against the fresh instant taken for each
        // snapshot.
        val viewState = remember(snapshot, filter, loadFailed, now) {
            when {
                // An unloaded snapshot shows Error only if the load failed; otherwise it shows
                // Loading.
                !snapshot.loaded -> if (loadFailed) AlertsViewState.Error else AlertsViewState.Loading
                // Guests on a locked filter get the sign-in prompt before any items are filtered.
                snapshot.isGuest && filter in AlertsViewStates.guestLockedFilters ->
                    AlertsViewState.GuestSignIn(filter)
                else -> {
                    val category = filter.category
                    val items = if (category != null) {
                        snapshot.items.filter { it.category == category.key }
                    } else {
                        snapshot.items
                    }
                    if (items.isEmpty()) {
                        // The flag is true only for a signed-in user viewing ALL.
                        AlertsViewState.Empty(!snapshot.isGuest && filter == AlertFilter.ALL)
                    } else {
                        val zone = AlertsLogic.TEHRAN
                        val today = now.atZone(zone).toLocalDate()
                        // Groups items into today / yesterday / earlier in Tehran time.
                        val byDay = LinkedHashMap<DayBucket, MutableList<AlertItemDto>>()
                        for (item in items) {
                            // Each createdAt must parse as an ISO-8601 date-time with offset; a
                            // value that doesn't makes OffsetDateTime.parse throw inside this
                            // remember block.
                            val date = OffsetDateTime.parse(item.createdAt).toInstant().atZone(zone).toLocalDate()
                            // Dates are compared in the Tehran zone, not the device zone. A date
                            // after today (clock skew) falls to EARLIER, as does anything two or
                            // more days old.
                            val bucket = when (date) {
                                today -> DayBucket.TODAY
                                today.minusDays(1L) -> DayBucket.YESTERDAY
                                else -> DayBucket.EARLIER
                            }
                            byDay.getOrPut(bucket) { ArrayList() }.add(item)
                        }
                        // Groups follow DayBucket declaration order, not the order items arrived;
                        // within a group, items keep their incoming order. Buckets with no items
                        // are left out.
                        AlertsViewState.Content(
                            DayBucket.entries.mapNotNull { bucket ->
                                byDay[bucket]?.takeIf { it.isNotEmpty() }?.let { AlertGroup(bucket, it) }
                            },
                        )
                    }
                }
            }
        }

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { scaffoldPadding ->
                AlertsScreen(
                    state = viewState,
                    onItemClick = { item ->
                        scope.launch { model.markRead(item) }
                        alertDeepLinkUrl(item)?.let(deepLinkHandler::handle)
                    },
                    onItemDismiss = { item ->
                        scope.launch { model.markRead(item) }
                    },
                    onMarkAllRead = {
                        scope.launch {
                            // Items are marked read before the snackbar appears. showSnackbar
                            // suspends until the snackbar is dismissed or its action is used, and
                            // only the Undo action reverts.
                            model.markAllVisibleRead()
                            val result = snackbarHostState.showSnackbar(
                                message = markAllLabel,
                                actionLabel = undoLabel,
                                duration = SnackbarDuration.Long,
                            )
                            if (result == SnackbarResult.ActionPerformed) {
                                scope.launch { model.undoMarkAllRead() }
                            }
                        }
                    },
                    onFilterChange = model::setFilter,
                    onRetry = model::refresh,
                    onTurnOnCta = { primer.request() },
                    onBrowse = { navigator.popUntilRoot() },
                    onSignIn = { signIn = true },
                    modifier = Modifier.padding(scaffoldPadding),
                )
            },
        )

        primer.Sheets()

        if (signIn) {
            val context = SignInContext.PERSONAL_ALERTS
            SignInSheet(
                context = context,
                onDismiss = { signIn = false },
                onSuccess = model::refresh,
                pendingAction = PendingAction.Run(
                    context,
                    PendingMessages.default_(context, SignInSubject.None),
                ) {},
            )
        }
    }
}
