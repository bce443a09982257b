/*
 * Renders the profile tab as one vertically scrolling column. The column holds an identity header
 * (or a guest sign-in card), a stats row, a supporter status card, a grid of quick tiles, a
 * Telegram card, two setting groups and a beta banner. ProfileScreen collects the model's stats
 * and subscription flows and the shared alerts repository state. From these it derives a
 * ProfileSupporter value and a bell badge label, then hands plain values and ProfileActions
 * callbacks down to the helper composables. A non-empty auth token counts as signed in; that
 * decides which header shows and whether the logout row appears. model.onResume runs each time the
 * screen's lifecycle resumes.
 */
package ir.garbenex.ui.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.material.icons.outlined.QueryStats
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.google.android.gms.signin.goldTint
import com.google.android.gms.signin.zaa.goldOutline
import eu.kanade.tachiyomi.R
import ir.garbenex.alerts.AlertsLogic
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.alerts.`BellBadge$Count`
import ir.garbenex.alerts.`BellBadge$Dot`
import ir.garbenex.alerts.`BellBadge$None`
import ir.garbenex.home.GuestAccountCard
import ir.garbenex.subscription.SupporterExpiringBanner
import ir.garbenex.subscription.SupporterLogic
import ir.garbenex.supporter.SupporterAvatar
import ir.garbenex.supporter.SupporterPill
import ir.garbenex.supporter.monthRangeText
import ir.garbenex.supporter.tierTitleText
import ir.garbenex.ui.components.GarbenexTopBar
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.MetaDot
import ir.garbenex.ui.design.goldColor
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Profile tab: identity header → stats → supporter status card → quick tiles → Telegram
 *  → beta banner. */
@Composable
fun ProfileScreen(
    model: ProfileModel,
    actions: ProfileActions,
) {
    val colors = MaterialTheme.colorScheme
    // collectAsState subscribes to the model's stats flow, so every new emission recomposes the
    // stats row and the quick tiles with fresh counts.
    val stats by model.stats.collectAsState()
    val isSupporter = model.isPremium
    val sub by model.subscription.collectAsState()
    // Sign-in is judged only by a non-empty auth token, so an empty token is treated as a guest
    // even if isPremium is true.
    val isLoggedIn = model.authToken.isNotEmpty()
    // The delegated `sub` is copied into a plain local because Kotlin cannot smart-cast a
    // delegated property; the copy lets the branches below read subscription fields as non-null
    // after the null check.
    val subscription = sub
    // Supporter-status-card state — one value feeds both the expiring banner and the row.
    val supporter: ProfileSupporter = when {
        // The guest check comes first, so a guest always gets Become, whatever subscription or
        // premium flag the model still holds.
        !isLoggedIn -> ProfileSupporter.Become
        // With no subscription loaded, the isPremium flag decides between an Active with no tier
        // and no day count, and Become.
        subscription == null -> if (isSupporter) ProfileSupporter.Active(null, null) else ProfileSupporter.Become
        subscription.status == "active" -> ProfileSupporter.Active(subscription.plan?.code, subscription.days_remaining)
        // Days are clamped to at least 1, so a days_remaining of 0 or -3 still shows as 1 in the
        // expiring banner.
        subscription.status == "expiring_soon" -> ProfileSupporter.Expiring(subscription.days_remaining.coerceAtLeast(1))
        // Any past support, either a start date or a positive supported_days_total, yields Former
        // with a month range. For example, a status of "expired" with no start date and a total of
        // 0 falls through to Become.
        subscription.first_started_at != null || subscription.supported_days_total > 0 ->
            ProfileSupporter.Former(SupporterLogic.monthRange(subscription.first_started_at, subscription.expires_at))
        else -> ProfileSupporter.Become
    }
    // Keyed on Unit, the effect calls model.onResume on every resume, which refreshes the data
    // while the screen is visible; the pause/dispose block is empty, so nothing is undone on
    // pause.
    LifecycleResumeEffect(Unit) {
        model.onResume()
        onPauseOrDispose { }
    }
    // Unread alerts: admin-only unread → Dot, otherwise a count badge.
    val inbox by AlertsRepository.shared.state.collectAsState()
    val tz = AlertsLogic.TEHRAN
    // The count is checked before onlyTeamUnread, so zero or negative unread gives None even if
    // the team flag is set; 3 unread with onlyTeamUnread false gives Count(3).
    val bell = when {
        inbox.unreadCount <= 0 -> `BellBadge$None`.INSTANCE
        inbox.onlyTeamUnread -> `BellBadge$Dot`.INSTANCE
        else -> `BellBadge$Count`(inbox.unreadCount)
    }
    // Only a Count badge yields text, capped at "9+": 12 becomes "9+" and 4 becomes "4", then
    // passes through toPersianDigits. Dot and None yield null.
    val bellBadgeText = (bell as? `BellBadge$Count`)?.let { if (it.n > 9) "9+" else it.n.toString() }?.toPersianDigits()
    Scaffold(
        topBar = { GarbenexTopBar(title = stringResource(R.string.garbenex_tab_profile)) },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()),
        ) {
            // Identity: initial + name + masked phone; a guest sees the sign-in card instead.
            if (isLoggedIn) IdentityHeader(model = model, isSupporter = isSupporter) else GuestAccountCard(3, actions.onSignIn, null)

            // Stats: the account's library/reading/completed snapshot.
            StatsRow(stats = stats, isSupporter = isSupporter)

            // Supporter status card (the expiring state shows its banner instead).
            SupporterStatusRow(supporter = supporter, onTap = actions.onSupporter)

            // Quick tiles: downloads / stats / categories / storage.
            QuickTiles(isSupporter = isSupporter, stats = stats, actions = actions)

            // Telegram community card.
            TelegramCard(onOpen = actions.onTelegram)

            // Setting rows; the alerts row carries the bell badge, the devices row shows only when
            // signed in.
            GroupLabel(stringResource(R.string.label_settings))
            // The null label for Dot and None is passed as an empty string, so this card cannot
            // tell those two cases apart; SettingCardContent's result is invoked right away inside
            // the card's column.
            SettingCard { SettingCardContent(bellBadgeText.orEmpty(), actions, isLoggedIn, isSupporter)() }

            // App rows: feedback, help, about, privacy, and logout when signed in.
            GroupLabel(stringResource(R.string.garbenex_profile_app_group))
            SettingCard {
                SettingRow(Icons.Outlined.Feedback, stringResource(R.string.feedback_profile_row), onClick = actions.onFeedback)
                SettingRow(Icons.Outlined.HelpOutline, stringResource(R.string.garbenex_profile_help), onClick = actions.onHelp)
                // The About row shows the beta version string as its right-hand badge text.
                SettingRow(Icons.Outlined.Info, stringResource(R.string.garbenex_profile_about), stringResource(R.string.garbenex_profile_beta_version), onClick = actions.onAbout)
                SettingRow(Icons.Outlined.Policy, stringResource(R.string.garbenex_profile_privacy), onClick = actions.onPrivacy)
                // Logout appears only when signed in; destructive = true draws it in the danger
                // color with no chevron.
                if (isLoggedIn) SettingRow(Icons.Outlined.Logout, stringResource(R.string.garbenex_profile_logout), destructive = true, onClick = actions.onLogout)
            }

            // The beta banner is always last and shows for guests as well as signed-in users.
            BetaBanner()
        }
    }
}

/**
 * Draws the signed-in user's card: an avatar letter, a display name with an optional supporter
 * pill, and a masked phone. Each text falls back step by step when the model's fields are empty.
 * The default strings come from the Context that Injekt supplies, not from the composition.
 */
@Composable
fun IdentityHeader(
    model: ProfileModel,
    isSupporter: Boolean,
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 8.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Header)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Header)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar letter is the first character of firstName, else of username, else a default
        // letter resource; firstOrNull returns null on an empty string, which moves the chain
        // along.
        SupporterAvatar(
            model.firstName.firstOrNull()?.toString()
                ?: model.username.firstOrNull()?.toString()
                ?: Injekt.get<Context>().stringResource(R.string.garbenex_default_avatar_letter),
            isSupporter,
        )
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only non-blank name parts are joined, so firstName "A" with a blank lastName
                // gives "A"; if both are blank, the username is used, then a default name
                // resource.
                Text(
                    text = listOf(model.firstName, model.lastName)
                        .filter { it.isNotBlank() }
                        .joinToString(" ")
                        .ifBlank {
                            model.username.ifBlank {
                                Injekt.get<Context>().stringResource(R.string.garbenex_default_username)
                            }
                        },
                    color = colors.onSurface,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                if (isSupporter) SupporterPill()
            }
            val phone = model.phone
            // A phone of 7 or more characters keeps its first 4 and last 2 characters with three
            // bullets between, so an 11-character number becomes a 9-character string. A shorter
            // phone, including an empty one, is shown unchanged.
            val maskedPhone = if (phone.length >= 7) {
                "${phone.take(4)}•••${phone.takeLast(2)}"
            } else {
                phone
            }
            Text(
                text = maskedPhone,
                color = colors.onSurfaceVariant,
                fontSize = 12.5.sp,
            )
        }
    }
}

/**
 * Lays out three stat cells (library, chapters read, completed) spread evenly across the width
 * with SpaceEvenly.
 */
@Composable
fun StatsRow(stats: ProfileModel.Stats, isSupporter: Boolean) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        StatCell(value = stats.library, label = stringResource(R.string.in_library))
        StatCell(value = stats.chaptersRead, label = stringResource(R.string.garbenex_profile_chapters_read))
        StatCell(value = stats.completed, label = stringResource(R.string.garbenex_status_completed))
    }
}

/**
 * One stat: the count passed through toPersianDigits above a small label, both centered in a
 * column.
 */
@Composable
fun StatCell(value: Int, label: String) {
    val colors = MaterialTheme.colorScheme
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value.toString().toPersianDigits(),
            color = colors.onSurface,
            fontSize = 19.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Text(text = label, color = colors.onSurfaceVariant, fontSize = 11.sp)
    }
}

/**
 * Builds a 2×2 grid of tiles: downloads, reading stats, categories and storage. Within each row,
 * weight(1f) on both tiles splits the width equally, so the two columns line up.
 */
@Composable
fun QuickTiles(
    isSupporter: Boolean,
    stats: ProfileModel.Stats,
    actions: ProfileActions,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A non-supporter's tap calls onSupporter(false), the same argument the supporter
            // status row passes; only the expiring banner passes true.
            Tile(
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.Download,
                title = stringResource(R.string.garbenex_profile_downloads),
                // Plus-gated: free users see the Plus-only subtitle and open the supporter flow.
                subtitle = if (isSupporter) {
                    stringResource(R.string.garbenex_manage)
                } else {
                    stringResource(R.string.garbenex_plus_only)
                },
                onClick = if (isSupporter) actions.onDownloads else { { actions.onSupporter(false) } },
            )
            // The subtitle repeats chaptersRead, the same number the stats row shows.
            Tile(
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.QueryStats,
                title = stringResource(R.string.garbenex_reading_stats),
                subtitle = stats.chaptersRead.toString().toPersianDigits(),
                onClick = actions.onStats,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Tile(
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.Category,
                title = stringResource(R.string.garbenex_categories_tile),
                subtitle = stringResource(R.string.garbenex_manage),
                onClick = actions.onCategories,
            )
            // The storage tile opens the onBackup action.
            Tile(
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.Storage,
                title = stringResource(R.string.garbenex_data_storage_tile),
                subtitle = stringResource(R.string.garbenex_storage_cache_sub),
                onClick = actions.onBackup,
            )
        }
    }
}

/**
 * A bordered, clickable card holding an icon in a 38dp container beside a title and subtitle.
 * clickable comes before the inner padding, so taps anywhere inside the border, padding included,
 * fire onClick.
 */
@Composable
fun Tile(
    modifier: Modifier,
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .background(colors.surfaceContainerLow, GarbenexShapes.Tile)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Tile)
            .clickable(onClick = onClick)
            .padding(13.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(colors.primaryContainer, GarbenexShapes.Field),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = colors.onPrimaryContainer,
            )
        }
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                color = colors.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(text = subtitle, color = colors.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}

/**
 * A full-width bordered card that stacks rows with no dividers; the content takes a ColumnScope,
 * so rows can use column modifiers such as weight.
 */
@Composable
fun SettingCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Card)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card),
        content = content,
    )
}

/**
 * A full-width tappable row with an icon badge, a title that takes the remaining width, an
 * optional badge text and a trailing chevron. destructive = true switches the icon, its tint and
 * the title to the danger color and drops the chevron.
 */
@Composable
fun SettingRow(
    icon: ImageVector,
    title: String,
    badge: String? = null,
    destructive: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // fg is the icon tint for normal rows; destructive rows use Danger directly.
    val fg = if (destructive) GarbenexTokens.Danger else colors.onSurfaceVariant
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon badge.
        Box(
            modifier = Modifier
                .size(34.dp)
                .background(
                    if (destructive) GarbenexTokens.Danger.copy(alpha = 0.14f) else colors.onSurface.copy(alpha = 0.06f),
                    GarbenexShapes.Control,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (destructive) GarbenexTokens.Danger else fg,
            )
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = if (destructive) GarbenexTokens.Danger else colors.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Badge text is drawn only when non-null, so rows without a badge have nothing between the
        // title and the chevron.
        if (badge != null) {
            Text(
                text = badge,
                color = colors.onSurfaceVariant,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // The chevron is hidden on destructive rows such as logout, because they trigger an action
        // rather than open another screen.
        if (!destructive) {
            Icon(
                imageVector = Icons.Outlined.ChevronLeft,
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = colors.onSurfaceVariant,
            )
        }
    }
}

/**
 * Supporter status row — gold tint + stroke when active. The expiring state shows the
 * expiring banner in its place.
 */
@Composable
fun SupporterStatusRow(
    supporter: ProfileSupporter,
    onTap: (Boolean) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // Expiring replaces the whole row with the expiring banner and returns early. The banner's tap
    // passes true, while the row below passes false, which tells onTap which entry point was used.
    if (supporter is ProfileSupporter.Expiring) {
        SupporterExpiringBanner(
            supporter.days,
            { onTap(true) },
            Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 14.dp),
        )
        return
    }
    // Only Active gets the gold background, the gold outline, the filled icon and the gold tint;
    // Former and Become share the neutral surface look.
    val active = supporter is ProfileSupporter.Active
    // clip comes before background, so the gold tint follows the card shape; the padding after
    // clickable keeps the whole card tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 14.dp)
            .clip(GarbenexShapes.Card)
            .background(if (active) goldTint() else colors.surfaceContainerLow)
            .border(
                1.dp,
                if (active) goldOutline() else colors.outlineVariant,
                GarbenexShapes.Card,
            )
            .clickable(onClick = { onTap(false) })
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (active) {
                Icons.Filled.WorkspacePremium
            } else {
                Icons.Outlined.WorkspacePremium
            },
            contentDescription = null,
            tint = if (active) goldColor() else colors.onSurfaceVariant,
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (supporter) {
                is ProfileSupporter.Active -> {
                    // A null tier code, as in the isPremium fallback Active(null, null), is passed
                    // to tierTitleText as an empty string.
                    Text(text = tierTitleText(supporter.tierCode.orEmpty()), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    // The dot and the days-left text appear only when daysLeft is known; the
                    // isPremium fallback shows only the tier title.
                    supporter.daysLeft?.let {
                        MetaDot()
                        Text(text = stringResource(R.string.supporter_days_left, it.toPersianDigits()), fontSize = 13.sp)
                    }
                }
                is ProfileSupporter.Former -> {
                    Text(text = stringResource(R.string.supporter_former), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    // With no month range, a former supporter sees only the label.
                    supporter.range?.let {
                        MetaDot()
                        Text(text = monthRangeText(it), fontSize = 13.sp)
                    }
                }
                // Become shows just the hero title, with no meta segment.
                ProfileSupporter.Become -> {
                    Text(text = stringResource(R.string.supporter_hero_title), fontSize = 13.sp)
                }
                is ProfileSupporter.Expiring -> Unit // handled above
            }
        }
        Icon(imageVector = Icons.Outlined.ChevronLeft, contentDescription = null, tint = colors.onSurfaceVariant)
    }
}

/**
 * Shows a community card with a fixed brand-colored icon tile and a join button. Only the join
 * button is clickable; the rest of the card does not respond to taps.
 */
@Composable
fun TelegramCard(onOpen: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val tg = Color(0xFF229ED9)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 14.dp)
            .background(colors.surfaceContainerLow, GarbenexShapes.Card)
            .border(1.dp, colors.outlineVariant, GarbenexShapes.Card)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(tg, GarbenexShapes.Row),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Outlined.Send, contentDescription = null, modifier = Modifier.size(26.dp), tint = Color.White)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.garbenex_telegram_title), color = colors.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.garbenex_telegram_body), color = colors.onSurfaceVariant, fontSize = 12.sp)
        }
        // The same brand color tg fills both the icon tile and this button, with white content on
        // top.
        Box(
            modifier = Modifier
                .background(tg, GarbenexShapes.Field)
                .clickable(onClick = onOpen)
                .padding(horizontal = 15.dp, vertical = 9.dp),
        ) {
            Text(stringResource(R.string.garbenex_telegram_join), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/**
 * A static notice tinted from goldColor, with a 0.12-alpha fill and a 0.28-alpha border; it has no
 * click action.
 */
@Composable
fun BetaBanner() {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 12.dp)
            .background(goldColor().copy(alpha = 0.12f), GarbenexShapes.Row)
            .border(1.dp, goldColor().copy(alpha = 0.28f), GarbenexShapes.Row)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.garbenex_beta_banner_title),
                color = colors.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.garbenex_beta_banner_body),
                color = colors.onSurfaceVariant,
                fontSize = 11.5.sp,
            )
        }
    }
}

/**
 * A section heading above each setting card; its 20dp side padding is wider than the cards' 14dp,
 * so the label sits slightly inside the card edges.
 */
@Composable
fun GroupLabel(text: String) {
    val colors = MaterialTheme.colorScheme
    Text(
        text = text,
        modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 9.dp),
        color = colors.onSurfaceVariant,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}
