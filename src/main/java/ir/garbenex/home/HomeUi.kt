/*
 * Renders the Home screen's top bar and the states shown around or instead of its content: a
 * full-screen error, a per-module error card, an offline banner and placeholder, and loading
 * skeletons. Text, resource ids and callbacks come in as parameters, so the caller decides which
 * of these appears and what retry or search does. ModuleSkeleton picks a layout for each
 * HomeSection and builds it from SkeletonHeader and SkeletonRow. Both of those draw their grey
 * shapes through SkeletonBlock.
 */
package ir.garbenex.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SyncProblem
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.alerts.BellButton
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.coachTarget
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.linkColor
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The Home composables. Stateless: they only render what they're handed.
 */

/**
 * Full-screen error state with a single retry button.
 */
@Composable
internal fun FullErrorState(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the body text takes its color from the scheme. The icon and its halo use
    // GarbenexTokens.Danger instead.
    val scheme = MaterialTheme.colorScheme
    // The content is anchored to the top with 90dp of padding instead of being centered
    // vertically, so it sits at the same offset on any screen height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 32.dp, top = 90.dp, end = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 120dp box filled with the danger color at 12% alpha, clipped to GarbenexShapes.Pill.
        // It forms a tinted halo behind the 52dp icon.
        Box(
            modifier = Modifier
                .size(120.dp)
                .background(GarbenexTokens.Danger.copy(alpha = 0.12f), GarbenexShapes.Pill),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.SyncProblem,
                contentDescription = null,
                modifier = Modifier.size(52.dp),
                tint = GarbenexTokens.Danger,
            )
        }
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.home_c_full_error_title),
            fontSize = 17.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
        )
        // The 260dp cap keeps the body as a narrow, centered block that wraps even on wide
        // screens.
        Text(
            text = stringResource(R.string.home_c_full_error_body),
            modifier = Modifier
                .padding(top = 6.dp)
                .widthIn(max = 260.dp),
            color = scheme.onSurfaceVariant,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        // The 160dp minimum width stops the button from shrinking to the width of its short label.
        // The fixed 48dp height gives it a full touch target.
        Button(
            onClick = onRetry,
            modifier = Modifier
                .padding(top = 18.dp)
                .widthIn(min = 160.dp)
                .height(48.dp),
            shape = GarbenexShapes.Row,
        ) {
            Text(
                text = stringResource(R.string.home_c_full_error_retry),
                fontSize = 13.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }
}

/**
 * Home top bar: the greeting (with a guest badge for guests), the search
 * button and the notifications bell.
 */
@Composable
internal fun HomeTopBar(
    userName: String,
    isGuest: Boolean,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scheme here is used only by the outlined guest badge.
    val scheme = MaterialTheme.colorScheme

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this row whatever width remains after the search and bell buttons. A
        // long greeting is squeezed here instead of pushing the icons off screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Named greeting only for a signed-in user with a non-blank name.
            val greeting = if (!isGuest && !userName.isBlank()) {
                // The name is formatted into the resource string. A whitespace-only name such as "
                // " counts as blank and gets the guest greeting, as does any name when isGuest is
                // true.
                stringResource(R.string.home_c_greeting_named, userName)
            } else {
                stringResource(R.string.home_c_greeting_guest)
            }
            // Kept to one line and ended with an ellipsis once the weighted row runs out of width.
            Text(
                text = greeting,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A guest sees both the guest greeting and this badge. A signed-in user with a blank
            // name sees the guest greeting without the badge.
            if (isGuest) {
                // The padding comes after the border, so the 10dp sits inside the outline. The
                // fixed 24dp height keeps the pill the same size whatever the label.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .border(1.dp, scheme.outline, GarbenexShapes.Pill)
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.garbenex_home_guest),
                        color = scheme.onSurfaceVariant,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold,
                        maxLines = 1,
                    )
                }
            }
        }
        // The tap is only passed on to onSearchClick. No search state is kept in this function.
        IconButton(onClick = onSearchClick) {
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = null,
            )
        }
        // The bell doubles as a target for the guided intro.
        BellButton(
            modifier = Modifier.coachTarget(CoachTarget.BELL),
        )
    }
}

/**
 * Inline error card for a single module, with its own retry button.
 */
@Composable
internal fun ModuleErrorCard(
    titleRes: Int,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Card
    // Modifier order sets the layers. The first padding is an outer margin left unpainted. Then
    // clip, background and border shape the card, and the last 16dp pads the content inside it.
    // Moving the first padding after background would paint the margin.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(scheme.surface)
            .border(1.dp, scheme.outlineVariant, shape)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.Error,
            contentDescription = null,
            tint = GarbenexTokens.Danger,
        )
        Column(modifier = Modifier.weight(1f)) {
            // titleRes is a string resource id chosen by the caller, so one card serves any module
            // and names it in the title.
            Text(text = stringResource(titleRes), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(
                text = stringResource(R.string.home_c_error_sub),
                color = scheme.onSurfaceVariant,
                fontSize = 11.5.sp,
            )
        }
        // The 48dp height keeps a full touch target. The narrower 14dp horizontal content padding
        // helps the button fit beside the weighted text column.
        OutlinedButton(
            onClick = onRetry,
            modifier = Modifier.height(48.dp),
            shape = GarbenexShapes.Row,
            contentPadding = PaddingValues(horizontal = 14.dp),
        ) {
            Text(text = stringResource(R.string.home_c_retry), fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Offline banner with a retry link that calls [onRetry].
 */
@Composable
internal fun OfflineBanner(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Row
    // Uses the same margin, clip, background, border and inner-padding order as ModuleErrorCard.
    // The fill is surfaceContainerLow and the shape is GarbenexShapes.Row.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(scheme.surfaceContainerLow)
            .border(1.dp, scheme.outlineVariant, shape)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.CloudOff,
            contentDescription = null,
            tint = scheme.onSurfaceVariant,
        )
        Text(
            text = stringResource(R.string.home_c_offline_banner),
            modifier = Modifier.weight(1f),
            fontSize = 12.5.sp,
            lineHeight = 20.sp,
        )
        // Retry is a clickable Box styled as a link, not a button. defaultMinSize gives it a
        // 48dp-tall touch area around small text. The padding comes after clickable, so the 8dp on
        // each side also responds to taps.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .clickable(onClick = onRetry)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // linkColor() sets the link styling that marks this text as tappable.
            Text(
                text = stringResource(R.string.home_c_retry),
                color = linkColor(),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Placeholder card shown in place of module content while offline.
 */
@Composable
internal fun OfflinePlaceholder(modifier: Modifier = Modifier) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Card
    // Same card frame as ModuleErrorCard, with a taller 22dp vertical padding. It takes no
    // callback, so it offers no retry of its own.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(scheme.surface)
            .border(1.dp, scheme.outlineVariant, shape)
            .padding(horizontal = 16.dp, vertical = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tinted with GarbenexTokens.Lock, unlike the danger tint on the error views.
        Icon(
            imageVector = Icons.Outlined.WifiOff,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = GarbenexTokens.Lock,
        )
        Text(
            text = stringResource(R.string.home_c_offline_placeholder),
            modifier = Modifier.padding(top = 6.dp),
            color = scheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Loading skeleton whose placeholder shapes follow the geometry of [section].
 */
@Composable
internal fun ModuleSkeleton(
    section: HomeSection,
) {
    // The NEWS and FOLLOWED branches emit a header and rows as separate siblings with no wrapping
    // container. The caller's layout decides how they stack. Sections not listed render nothing.
    when (section) {
        // The padding comes before the height, so the 118dp grey block sits below a 16dp gap. The
        // section takes 134dp in total.
        HomeSection.TEAM_NOTE, HomeSection.TEAM_WELCOME -> SkeletonBlock(
            Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth()
                .height(118.dp),
            GarbenexShapes.Card,
        )
        // The same pattern with a taller block: 150dp of grey plus the 16dp top gap, 166dp in all.
        HomeSection.SUPPORTER_WALL -> SkeletonBlock(
            Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp).fillMaxWidth().height(150.dp),
            GarbenexShapes.Card,
        )
        HomeSection.NEWS -> {
            // The header goes first, followed by two rows.
            SkeletonHeader()
            // Each news row has an 84x64dp thumbnail, matching the row's 64dp minimum height.
            repeat(2) { SkeletonRow(84.dp, 64.dp, GarbenexShapes.Field) }
        }
        // The largest placeholder at 440dp. It has only a 4dp top gap and uses the
        // GarbenexShapes.Header shape rather than the card shape.
        HomeSection.COMMUNITY -> SkeletonBlock(
            Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp).fillMaxWidth().height(440.dp),
            GarbenexShapes.Header,
        )
        HomeSection.FOLLOWED -> {
            SkeletonHeader()
            // Followed thumbnails are 60dp tall. With 6dp of vertical padding on each side, a row
            // is 72dp, above the 64dp minimum.
            repeat(3) { SkeletonRow(44.dp, 60.dp, GarbenexShapes.Small) }
        }
        else -> Unit
    }
}

/**
 * Draws a 14dp bar at 45% of the width left inside the 16dp side padding. On a 360dp-wide parent
 * that is 0.45 × 328 ≈ 148dp. With 26dp above and 12dp below, the header takes 52dp of height.
 */
@Composable
private fun SkeletonHeader() {
    Box(
        modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) { SkeletonBlock(Modifier.fillMaxWidth(0.45f).height(14.dp)) }
}

/**
 * The 64dp minimum comes before the vertical padding, so it covers the whole row including 6dp top
 * and bottom. That leaves at least 52dp for content. An 84x64dp thumbnail makes the row 76dp tall.
 */
@Composable
internal fun SkeletonRow(thumbWidth: Dp, thumbHeight: Dp, thumbShape: Shape) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkeletonBlock(Modifier.size(width = thumbWidth, height = thumbHeight), thumbShape)
        // The weighted column fills the width left after the thumbnail and the 12dp gap. Its two
        // bars span 60% and 30% of that width. They stand 12 + 8 + 10 = 30dp tall together and are
        // centered against the thumbnail.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SkeletonBlock(Modifier.fillMaxWidth(0.6f).height(12.dp))
            SkeletonBlock(Modifier.fillMaxWidth(0.3f).height(10.dp))
        }
    }
}

/**
 * The size comes entirely from the caller's modifier. The Box has no content, so a modifier
 * without a size yields a zero-size block that draws nothing.
 */
@Composable
internal fun SkeletonBlock(modifier: Modifier, shape: Shape = GarbenexShapes.Small) {
    // Every skeleton placeholder on the screen shares this surfaceContainerHigh fill.
    val scheme = MaterialTheme.colorScheme
    // Clipping comes before background so the fill takes the block's shape. The default shape is
    // GarbenexShapes.Small.
    Box(modifier = modifier.clip(shape).background(scheme.surfaceContainerHigh))
}
