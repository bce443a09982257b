/*
 * Renders the alerts inbox and the toolbar bell that opens it. AlertsScreen.Content collects the
 * snapshot, filter and load-failure flows from AlertsModel and folds them into one view state:
 * loading, error, guest sign-in prompt, empty, or day-grouped content. The stateless AlertsScreen
 * composable draws that state, and AlertList pages further results through onLoadMore. User
 * actions flow back as callbacks into the model, the deep-link handler, the permission primer or
 * the sign-in sheet. A snackbar host is shared by the mark-all-read undo and the primer's
 * "enabled" message.
 */
package ir.garbenex.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import coil3.compose.AsyncImage
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingMessages
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet
import ir.garbenex.auth.SignInSubject
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * Full-screen alerts inbox backed by [AlertsModel].
 *
 * The notification permission is requested through a [PermissionPrimer]; guests
 * sign in through the [SignInSheet].
 */
class AlertsScreen(val primeOnOpen: Boolean = false) : Screen() {

    /**
     * Wires the model, primer, snackbar and sign-in sheet to the stateless inbox below, and
     * derives the view state it shows.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is tied to this screen's lifetime, so returning to the screen keeps its loaded
        // pages and filter.
        val model = rememberScreenModel { AlertsModel() }
        val snapshot by model.snapshot.collectAsState()
        val filter by model.filter.collectAsState()
        val loadFailed by model.loadFailed.collectAsState()
        val deepLinkHandler = LocalDeepLinkHandler.current
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Set by the guest prompt and cleared by the sheet's dismiss; the sign-in sheet is
        // composed only while it is true.
        var signIn by remember { mutableStateOf(false) }

        // Resolved during composition because the snackbar coroutines launched below run outside
        // it and cannot look up resources.
        val enabledSnack = stringResource(R.string.garbenex_alert_enabled_snack_generic)
        val markAllLabel = stringResource(R.string.garbenex_alert_mark_all)
        val undoLabel = stringResource(R.string.garbenex_alert_undo)
        val primer = rememberPermissionPrimer(
            onEnabled = { alertsEnabled(scope, snackbarHostState, enabledSnack) },
        )
        // Keyed on Unit, so it runs once each time the content enters composition; the primer
        // decides from primeOnOpen whether to prompt.
        LaunchedEffect(Unit) { primer.primeOnOpenEffect(primeOnOpen) }

        // Time-dependent buckets recompute whenever the snapshot changes.
        val now = remember(snapshot) { Instant.now() }
        // Checks run in order: nothing loaded yet gives Error if loading failed, else Loading; a
        // guest on a locked filter gets the sign-in prompt before any filtering; only then are
        // items filtered and grouped.
        val viewState = remember(snapshot, filter, loadFailed, now) {
            when {
                !snapshot.hasLoaded -> if (loadFailed) `AlertsViewState$Error`.INSTANCE else `AlertsViewState$Loading`.INSTANCE
                snapshot.isGuest && filter in AlertsViewStates.guestLockedFilters ->
                    `AlertsViewState$GuestSignIn`(filter)
                else -> {
                    val category = filter.category
                    val items = if (category != null) {
                        // Items are matched by comparing their category string to the filter
                        // category's key; the ALL filter has no category and keeps every item.
                        snapshot.items.filter { it.category == category.key }
                    } else {
                        snapshot.items
                    }
                    if (items.isEmpty()) {
                        // The follow call-to-action is offered only to a signed-in user on ALL; a
                        // guest or a narrower filter just sees the empty message.
                        `AlertsViewState$Empty`(!snapshot.isGuest && filter == AlertFilter.ALL)
                    } else {
                        val zone = AlertsLogic.TEHRAN
                        val today = now.atZone(zone).toLocalDate()
                        // Groups items into today / yesterday / earlier in Tehran time.
                        val byDay = LinkedHashMap<DayBucket, MutableList<AlertItemDto>>()
                        for (item in items) {
                            // createdAt must be an ISO offset timestamp, or OffsetDateTime.parse
                            // throws. For example, an item whose Tehran-zone date is two days
                            // before today falls through both matches into EARLIER.
                            val date = OffsetDateTime.parse(item.createdAt).toInstant().atZone(zone).toLocalDate()
                            val bucket = when (date) {
                                today -> DayBucket.TODAY
                                today.minusDays(1L) -> DayBucket.YESTERDAY
                                else -> DayBucket.EARLIER
                            }
                            byDay.getOrPut(bucket) { ArrayList() }.add(item)
                        }
                        // Groups come out in DayBucket's declaration order rather than item order,
                        // and empty buckets are dropped; items keep their snapshot order inside
                        // each group.
                        `AlertsViewState$Content`(ArrayList(
                            DayBucket.entries.mapNotNull { bucket ->
                                byDay[bucket]?.takeIf { it.isNotEmpty() }?.let { AlertGroup(bucket, it) }
                            }),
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
                        alertDeepLinkUrl(item)?.let(deepLinkHandler::open)
                    },
                    onItemDismiss = { item ->
                        scope.launch { model.markRead(item) }
                    },
                    onMarkAllRead = {
                        scope.launch {
                            // The undo token comes back before the snackbar shows; the Long
                            // duration keeps Undo on screen while the user decides.
                            val undo = model.markAllRead()
                            val result = snackbarHostState.showSnackbar(
                                message = markAllLabel,
                                actionLabel = undoLabel,
                                duration = SnackbarDuration.Long,
                            )
                            // Undo runs only when the user tapped the action and the model
                            // returned a token; a dismissed or timed-out snackbar leaves all items
                            // read.
                            if (result == SnackbarResult.ActionPerformed && undo != null) {
                                scope.launch { model.undo(undo) }
                            }
                        }
                    },
                    onFilterChange = model::setFilter,
                    onRetry = model::refresh,
                    onTurnOnCta = { primer.request() },
                    onBrowse = { navigator.popUntilRoot() },
                    onSignIn = { signIn = true },
                    // Guests and the last page have no cursor to load from.
                    hasNextPage = !snapshot.isGuest && snapshot.nextBefore != null,
                    onLoadMore = model::loadMore,
                    modifier = Modifier.padding(scaffoldPadding),
                    filter = filter,
                )
            },
        )

        primer.Sheets()

        // onSignedIn refreshes the model so the inbox reloads as the signed-in user; the pending
        // action carries the personal-alerts messages and runs nothing afterwards.
        if (signIn) {
            val context = SignInContext.PERSONAL_ALERTS
            SignInSheet(
                context = context,
                onDismiss = { signIn = false },
                onSignedIn = model::refresh,
                pendingAction = PendingAction.Run(
                    context,
                    PendingMessages.default_(context, SignInSubject.None),
                ) {},
            )
        }
    }
}

/** The inbox below the scaffold: header, filter chips and the body of [state]. */
@Composable
fun AlertsScreen(
    state: AlertsViewState,
    onItemClick: (AlertItemDto) -> Unit,
    onItemDismiss: (AlertItemDto) -> Unit,
    onMarkAllRead: () -> Unit,
    onFilterChange: (AlertFilter) -> Unit,
    onRetry: () -> Unit,
    onTurnOnCta: () -> Unit,
    onBrowse: () -> Unit,
    onSignIn: () -> Unit,
    hasNextPage: Boolean,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    filter: AlertFilter = AlertFilter.ALL,
) {
    // The navigator handles back and the settings push itself, so these two actions are not passed
    // in as callbacks.
    val navigator = LocalNavigator.currentOrThrow
    Column(modifier.fillMaxSize()) {
        Header(
            hasUnread = state is `AlertsViewState$Content` && state.groups.any { it.items.any { item -> item.unread } },
            onBack = { navigator.pop() },
            onMarkAllRead = onMarkAllRead,
            onOpenNotificationSettings = { navigator.push(NotificationSettingsScreen()) },
        )
        // The chips stay visible in every state, so the user can switch filters even from an error
        // or empty screen.
        FilterChips(filter, onFilterChange)
        when (state) {
            is `AlertsViewState$Content` -> AlertList(
                entries = state.groups.flatMap { group ->
                    listOf(AlertListEntry.Header(group.bucket)) + group.items.map { AlertListEntry.Row(it) }
                },
                now = Instant.now(),
                hasNextPage = hasNextPage,
                onLoadMore = onLoadMore,
                onAction = onItemClick,
            )
            is `AlertsViewState$Empty` -> EmptyState(state.showFollowCta, if (state.showFollowCta) onTurnOnCta else onBrowse)
            is `AlertsViewState$GuestSignIn` -> GuestSignInState(state.filter, onSignIn)
            is `AlertsViewState$Error` -> ErrorState(onRetry)
            else -> LoadingList()
        }
    }
}

/** Back, the title, mark-all-read (while something is unread) and the settings. */
@Composable
fun Header(hasUnread: Boolean, onBack: () -> Unit, onMarkAllRead: () -> Unit, onOpenNotificationSettings: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }
        Text(stringResource(R.string.garbenex_alert_title), Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
        // Mark-all-read appears only while something is unread; the settings button stays in every
        // case.
        if (hasUnread) TextButton(onClick = onMarkAllRead) { Text(stringResource(R.string.garbenex_alert_mark_all)) }
        IconButton(onClick = onOpenNotificationSettings) {
            Icon(Icons.Outlined.Settings, stringResource(R.string.garbenex_alert_settings_title))
        }
    }
}

/** One chip a filter, keyed by its name. */
@Composable
fun FilterChips(selected: AlertFilter, onSelect: (AlertFilter) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keys use the enum name, so chip identity stays stable if entries are reordered.
        items(AlertFilter.entries, key = { it.name }) { filter ->
            FilterChip(
                selected = filter == selected,
                onClick = { onSelect(filter) },
                label = { Text(stringResource(filterLabel(filter))) },
            )
        }
    }
}

/**
 * An exhaustive when over the enum, so a new AlertFilter entry will not compile until it gets a
 * label here.
 */
private fun filterLabel(filter: AlertFilter): Int = when (filter) {
    AlertFilter.ALL -> R.string.all
    AlertFilter.NEW_CHAPTER -> R.string.garbenex_alert_channel_new_chapter
    AlertFilter.NEWS -> R.string.garbenex_alert_channel_news
    AlertFilter.VOTE -> R.string.garbenex_alert_channel_vote
    AlertFilter.ACCOUNT -> R.string.garbenex_alert_channel_account
    AlertFilter.TEAM -> R.string.garbenex_alert_channel_team
}

/**
 * Day headers and alert rows; near the end of the list [onLoadMore] asks for the next page while
 * [hasNextPage].
 */
@Composable
fun AlertList(
    entries: List<AlertListEntry>,
    now: Instant,
    hasNextPage: Boolean,
    onLoadMore: () -> Unit,
    onAction: (AlertItemDto) -> Unit,
) {
    val listState = rememberLazyListState()
    // Rebuilt whenever entries change, so the threshold follows the current list size. The list is
    // near its end once the last visible index reaches size minus three: with 10 entries, index 7
    // qualifies. With no layout yet, the index counts as 0, so a list of three or fewer entries is
    // near its end at once.
    val nearEnd = remember(entries) {
        derivedStateOf { (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= entries.size - 3 }
    }
    // The effect restarts whenever nearEnd flips or hasNextPage changes and passes both to
    // AlertListEffect together with onLoadMore.
    LaunchedEffect(nearEnd.value, hasNextPage) { AlertListEffect(0, onLoadMore, nearEnd, hasNextPage)(this) }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        // Headers are keyed by their bucket with an "h:" prefix and rows by item id, so keys stay
        // stable when the next page appends rows.
        items(entries, key = { entry -> if (entry is AlertListEntry.Header) "h:" + entry.bucket else (entry as AlertListEntry.Row).item.id }) { entry ->
            when (entry) {
                is AlertListEntry.Header -> Text(
                    stringResource(
                        when (entry.bucket) {
                            DayBucket.TODAY -> R.string.garbenex_alert_day_today
                            // EARLIER and any other bucket fall to the else branch.
                            DayBucket.YESTERDAY -> R.string.recency_yesterday
                            else -> R.string.garbenex_alert_day_earlier
                        },
                    ),
                    Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                is AlertListEntry.Row -> AlertRow(entry.item, now) { onAction(entry.item) }
            }
        }
    }
}

/** An alert: its lead, title, body and age; unread ones carry a dot. */
@Composable
private fun AlertRow(item: AlertItemDto, now: Instant, onClick: () -> Unit) {
    // A manga thumbnail wins over the alert's own image; when both are missing, the row shows the
    // icon lead instead.
    val cover = item.manga?.thumbnailSmallUrl ?: item.imageSmallUrl
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // orEmpty only satisfies the String parameter; in the icon case AlertLeadView never reads
        // the text.
        AlertLeadView(if (cover != null) `AlertLead$Cover`.INSTANCE else `AlertLead$Icon`(IconKind.ARTICLE, IconTone.NEUTRAL), cover.orEmpty())
        Column(Modifier.weight(1f)) {
            Text(item.titleFa, fontSize = 14.sp, fontWeight = if (item.unread) FontWeight.ExtraBold else FontWeight.Normal)
            if (item.bodyFa.isNotBlank()) Text(item.bodyFa, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
            // Ages are floored at one minute, so a just-created or future timestamp reads as one
            // minute. Units truncate: 59 minutes stays in minutes, 150 becomes 2 hours, 3000
            // becomes 2 days.
            val minutes = Duration.between(OffsetDateTime.parse(item.createdAt).toInstant(), now).toMinutes().coerceAtLeast(1)
            Text(
                when {
                    minutes < 60 -> stringResource(R.string.recency_minutes, minutes.toInt().toPersianDigits())
                    minutes < 1440 -> stringResource(R.string.recency_hours, (minutes / 60).toInt().toPersianDigits())
                    else -> stringResource(R.string.recency_days, (minutes / 1440).toInt().toPersianDigits())
                },
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The unread dot sits at the top of the row, beside the title rather than centred on it.
        if (item.unread) Box(Modifier.padding(top = 6.dp).size(8.dp).background(GarbenexTokens.Danger, CircleShape))
    }
}

/** An alert's lead: a cover at [text] for the cover leads, else the icon in its tone. */
@Composable
fun AlertLeadView(lead: AlertLead, text: String) {
    // Any lead other than an icon is treated as a cover, and the icon lead always draws the bell
    // glyph on the primary container.
    if (lead is `AlertLead$Icon`) {
        Box(Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) {
            Icon(Icons.Outlined.Notifications, null, Modifier.size(22.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
        }
    } else {
        CoverBox(text, Modifier.size(40.dp))
    }
}

/** A cover image from [url] in the small rounded frame. */
@Composable
fun CoverBox(url: String, modifier: Modifier) {
    // Crop fills the 40dp frame so covers with different aspect ratios line up.
    AsyncImage(url, null, modifier.clip(GarbenexShapes.Small), contentScale = ContentScale.Crop)
}

@Composable
fun LoadingList() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun ErrorState(onRetry: () -> Unit) {
    MessageState(stringResource(R.string.garbenex_alert_error)) {
        // Retry uses the secondary, non-primary style.
        SmallButton(stringResource(R.string.garbenex_alert_error_retry), false, onRetry)
    }
}

/** No alerts; a signed-in user on "all" is offered the alert settings ([showCta]). */
@Composable
fun EmptyState(showCta: Boolean, onFollow: () -> Unit) {
    MessageState(stringResource(R.string.garbenex_alert_empty)) {
        // Without the call-to-action, only the message is shown and nothing can be tapped.
        if (showCta) SmallButton(stringResource(R.string.garbenex_alert_empty_cta), true, onFollow)
    }
}

/** A filter that guests can't see: the sign-in prompt. */
@Composable
fun GuestSignInState(filter: AlertFilter, onSignIn: () -> Unit) {
    MessageState(stringResource(R.string.garbenex_signin_alerts_body)) {
        SmallButton(stringResource(R.string.garbenex_signin_cta), true, onSignIn)
    }
}

@Composable
fun GuestCard(onSignIn: () -> Unit) {
    BannerCard(stringResource(R.string.garbenex_signin_alerts_body), stringResource(R.string.garbenex_signin_cta), onSignIn)
}

@Composable
fun PermissionBanner(onEnable: () -> Unit) {
    BannerCard(stringResource(R.string.garbenex_alert_denied_body), stringResource(R.string.garbenex_alert_prime_enable), onEnable)
}

@Composable
private fun BannerCard(text: String, action: String, onClick: () -> Unit) {
    // Modifier order matters here: the first padding is an outer margin outside the coloured
    // background, and the second pads the text inside it.
    Row(
        Modifier.fillMaxWidth().padding(16.dp, 8.dp).background(MaterialTheme.colorScheme.surfaceContainerHigh, GarbenexShapes.Row).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), fontSize = 13.sp)
        SmallButton(action, true, onClick)
    }
}

@Composable
private fun MessageState(text: String, action: @Composable () -> Unit) {
    // Shared by the error, empty and guest states: a muted message with an optional action centred
    // beneath it.
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(12.dp))
        action()
    }
}

/** A compact pill button; [primary] fills it with the accent. */
@Composable
fun SmallButton(
    text: String,
    primary: Boolean,
    onClick: () -> Unit,
    containerColor: Color = if (primary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHigh,
    elevation: Dp = 0.dp,
) {
    // containerColor can override the primary/secondary default, but the content colour still
    // follows primary, so a custom container should contrast with onPrimary or onSurface.
    Button(
        onClick = onClick,
        shape = GarbenexShapes.Pill,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = if (primary) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
    ) {
        Text(text, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}

/** The toolbar bell: opens the inbox; its badge counts unread alerts (a dot when only team ones). */
@Composable
fun BellButton(modifier: Modifier = Modifier) {
    val navigator = LocalNavigator.currentOrThrow
    // The badge reads the shared repository state, not an AlertsModel, so it updates even when no
    // inbox is open.
    val inbox by AlertsRepository.shared.state.collectAsState()
    // Each tap pushes a fresh inbox with primeOnOpen left false, so opening from the bell never
    // prompts for permission.
    IconButton(onClick = { navigator.push(AlertsScreen()) }, modifier = modifier) {
        Box {
            Icon(Icons.Outlined.Notifications, stringResource(R.string.garbenex_alert_title))
            when {
                // The badge has three cases: a zero or negative count shows nothing, team-only
                // unread shows a plain dot, and otherwise the count is shown capped at nine. For
                // example, 12 shows "9+" and 4 shows "4", both in Persian digits.
                inbox.unreadCount <= 0 -> Unit
                inbox.onlyTeamUnread -> Box(Modifier.align(Alignment.TopEnd).size(9.dp).background(GarbenexTokens.Danger, CircleShape))
                else -> Text(
                    (if (inbox.unreadCount > 9) "9+" else inbox.unreadCount.toString()).toPersianDigits(),
                    Modifier.align(Alignment.TopEnd).background(GarbenexTokens.Danger, GarbenexShapes.Pill).padding(horizontal = 4.dp),
                    color = GarbenexTokens.BadgeInk,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    }
}

/** The link an alert opens; none when it carries none. */
fun alertDeepLinkUrl(item: AlertItemDto): String? = item.deeplink.takeIf { it.isNotBlank() }

/** The primer's grant: the snackbar says alerts are on. */
fun alertsEnabled(scope: CoroutineScope, snackbarHostState: SnackbarHostState, text: String) {
    // Runs on the screen's composition scope, so the snackbar coroutine built by
    // AlertsScreenContentPrimerSnackbar is cancelled if the screen leaves composition first.
    scope.launch(block = AlertsScreenContentPrimerSnackbar(snackbarHostState, text, 0))
}
