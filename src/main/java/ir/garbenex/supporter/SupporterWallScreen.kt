/*
 * Renders a supporter wall screen from a screen model's state flow. Content reloads the model on
 * every resume. It shows a loading screen or a retry prompt while no wall is held. Otherwise it
 * asks the model to turn the state and wall into a view. That view picks the header, an optional
 * pinned entry for the viewer, an opt-in row, two-column rows of active and former entries, and a
 * join placeholder. The other composables here are the pieces of that list, and EntryPairRow lays
 * cards out in pairs.
 */
package ir.garbenex.supporter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import tachiyomi.presentation.core.components.FastScrollLazyColumn
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.screens.LoadingScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.signin.goldColor
import com.google.android.gms.signin.goldTint
import com.google.android.gms.signin.linkColor
import eu.kanade.tachiyomi.R
import ir.garbenex.subscription.SupporterLogic
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.MetaDot
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import ir.garbenex.auth.AuthFlowScreen

/**
 * Voyager screen with no fields of its own; everything it shows comes from the remembered model's
 * state.
 */
class SupporterWallScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel returns the same model across recompositions, so the state and any
        // load in progress outlive each redraw.
        val model = rememberScreenModel { SupporterWallModel() }
        // collectAsState recomposes the content whenever the model's state flow emits, and the
        // delegate always reads the latest value.
        val state by model.state.collectAsState()

        // Keyed on Unit, this runs load on every resume as well as the first, so coming back from
        // sign-in or another screen refreshes the wall. Nothing needs undoing on pause, hence the
        // empty callback.
        LifecycleResumeEffect(Unit) {
            model.load()
            onPauseOrDispose {}
        }

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(R.string.supporter_wall_title),
                    navigateUp = navigator::pop,
                    scrollBehavior = it,
                )
            },
            content = { paddingValues ->
                val s = state
                when {
                    // Both fallback screens apply only while no wall is held. Once a wall exists,
                    // a later reload or failure keeps showing it through the else branch. Loading
                    // is tested first, so a null wall with both flags set shows the spinner.
                    s.loading && s.wall == null -> LoadingScreen(modifier = Modifier.padding(paddingValues))
                    s.failed && s.wall == null -> {
                        // A lazy column holding one item, so fillParentMaxSize can stretch that
                        // item to the viewport and center the message vertically.
                        FastScrollLazyColumn(
                            modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        ) {
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillParentMaxSize()
                                        .padding(24.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(text = stringResource(R.string.supporter_load_failed), textAlign = TextAlign.Center)
                                    // Retry just calls load again; the next state the model emits
                                    // chooses the branch on recomposition.
                                    Button(
                                        modifier = Modifier.padding(top = 16.dp),
                                        onClick = { model.load() },
                                    ) {
                                        androidx.compose.material3.Text(stringResource(R.string.action_retry))
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // The else branch is also reached when neither loading nor failed is set
                        // and wall is still null. In that case the elvis returns from the Scaffold
                        // content lambda and the body stays empty.
                        val view = model.view(s, s.wall ?: return@Scaffold)
                        // chunked(2) splits entries into rows of two, with the last row possibly
                        // single. For example, five active entries become rows of 2, 2 and 1, and
                        // the lone fifth card keeps half width through EntryPairRow's spacer.
                        val activePairs = view.active.chunked(2)
                        val formerPairs = view.former.chunked(2)
                        FastScrollLazyColumn(
                            modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        ) {
                            // The header is always the first item. In early-days mode the badge
                            // header replaces the one with counts.
                            item { if (view.earlyDays) EarlyDaysHeader() else WallHeader(view) }
                            // Added only when the view carries a pinned entry for the viewer;
                            // otherwise no item is emitted.
                            view.pinned?.let { item { PinnedEntry(it) } }
                            when (view.optInRow) {
                                // Guests go to the auth flow, and the resume effect above reloads
                                // the wall when this screen comes back.
                                OptInRow.SIGN_IN -> item { GuestSignInRow { navigator.push(AuthFlowScreen(false)) } }
                                // The switch is disabled while s.toggling is true, so a second
                                // change cannot start before the model finishes the first.
                                // setOptIn receives the newly requested checked value.
                                OptInRow.TOGGLE -> item { OptInSwitchRow(view.optedIn, view.hiddenByStaff, !s.toggling, model::setOptIn) }
                                OptInRow.HIDDEN -> Unit
                            }
                            // The first active row gets 12.dp of top space to separate it from the
                            // row above. Later rows get 8.dp, the same as the gap between the two
                            // cards in a row.
                            items(activePairs.size) { index ->
                                EntryPairRow(activePairs[index], true, if (index == 0) 12.dp else 8.dp)
                            }
                            // The dashed join placeholder sits after the active entries and before
                            // the former section.
                            if (view.showJoinSlot) item { YourSlot() }
                            // The former heading is emitted only when there is at least one former
                            // entry, so an empty former list shows nothing.
                            if (formerPairs.isNotEmpty()) item {
                                Text(stringResource(R.string.supporter_wall_former), Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp))
                            }
                            // The first former row gets 0.dp because the heading above already
                            // adds 8.dp of bottom padding. Former rows pass false, so their cards
                            // render with isFormer true.
                            items(formerPairs.size) { index ->
                                EntryPairRow(formerPairs[index], false, if (index == 0) 0.dp else 8.dp)
                            }
                            // Trailing space keeps the last row from sitting flush against the
                            // bottom edge.
                            item {
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                        }
                    }
                }
            },
        )
    }
}

/**
 * Centered gold badge with the early-days title and body copy.
 */
@Composable
fun EarlyDaysHeader() {
    val colorScheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, end = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 120.dp circle clipped before its gold tint is drawn, so the fill stays round. The
        // 52.dp icon has no content description, so accessibility services skip it.
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(goldTint()),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.WorkspacePremium,
                contentDescription = null,
                modifier = Modifier.size(52.dp),
                tint = goldColor(),
            )
        }
        Text(
            text = stringResource(R.string.supporter_wall_early_title),
            modifier = Modifier.padding(top = 18.dp),
            color = colorScheme.onSurface,
            fontSize = 17.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Text(
            text = stringResource(R.string.supporter_wall_early_body),
            modifier = Modifier.padding(top = 6.dp),
            color = colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
    }
}

/**
 * Gold-ringed card for the viewer's own entry, with an explicit "you" label next to the
 * [TierBadge].
 */
@Composable
fun PinnedEntry(dto: WallEntryDto) {
    val colorScheme = MaterialTheme.colorScheme
    // With an until value, the label comes from SupporterLogic.monthRange and is dropped entirely
    // when that returns null. Without until, sinceText gets since, or an empty string when since
    // is null.
    val sinceLabel: String? = when {
        dto.until != null -> SupporterLogic.monthRange(dto.since, dto.until)?.let { range ->
            stringResource(R.string.supporter_since, monthRangeText(range))
        }
        else -> sinceText(dto.since.orEmpty())
    }
    // The outer padding comes before clip, so the margin stays outside the card. The background
    // and the 2.dp gold border follow the card shape, and the last padding insets the content
    // inside the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(goldTint())
            .border(width = 2.dp, color = goldColor(), shape = GarbenexShapes.Card)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WallAvatar(name = dto.name, label = dto.initial, size = 40.dp)
        // Weight 1f lets the name column take all width left between the avatar and the badge.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = dto.name,
                    color = colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = stringResource(R.string.supporter_you),
                    modifier = Modifier.padding(start = 4.dp),
                    color = goldColor(),
                    fontSize = 11.sp,
                )
            }
            // No since line is drawn when the month range could not be built.
            if (sinceLabel != null) {
                Text(
                    text = sinceLabel,
                    color = colorScheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                )
            }
        }
        // A null tier is passed as an empty string, and highlighted is always true for the pinned
        // card.
        TierBadge(tier = dto.tier.orEmpty(), highlighted = true)
    }
}

/**
 * Switch row for showing the user's name on the wall, with an optional note below it.
 */
@Composable
fun OptInSwitchRow(
    enabled: Boolean,
    isHidden: Boolean,
    canChangeOptIn: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.supporter_wall_optin_short),
                modifier = Modifier.weight(1f),
                color = colorScheme.onSurface,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
            )
            // checked comes only from the enabled parameter, so the switch shows a new position
            // only after the caller passes a changed value. A tap merely forwards the requested
            // value to onToggle.
            Switch(
                checked = enabled,
                onCheckedChange = onToggle,
                enabled = canChangeOptIn,
            )
        }
        // The note appears only when isHidden is true, below the switch and outside its 56.dp
        // minimum-height row.
        if (isHidden) {
            Text(
                text = stringResource(R.string.supporter_wall_hidden_note),
                color = colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Dashed-border "your slot" placeholder.
 */
@Composable
fun YourSlot() {
    val colorScheme = MaterialTheme.colorScheme
    // The outline color is read here, in composition, because the drawBehind lambda is not
    // composable and cannot access MaterialTheme.
    val outline = colorScheme.outline
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .defaultMinSize(minHeight = 56.dp)
            .drawBehind {
                // The dash pattern is 10 px on and 10 px off in raw pixels. The stroke width and
                // corner radius are converted from dp at draw time, so they scale with density.
                drawRoundRect(
                    color = outline.copy(alpha = 0.6f),
                    cornerRadius = CornerRadius(18.dp.toPx()),
                    style = Stroke(
                        width = 1.5.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
                    ),
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.supporter_wall_your_slot),
            color = colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}

/**
 * Row of up to two entry cards. A lone entry is followed by a weighted spacer so it keeps
 * half the row width instead of stretching.
 */
@Composable
fun EntryPairRow(entries: List<WallEntryDto>, highlight: Boolean, topPadding: Dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = topPadding, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each card has weight 1f, so two cards split the width equally around the 8.dp gap.
        // isFormer is simply the inverse of highlight.
        entries.forEach { dto ->
            WallEntryCard(dto = dto, isFormer = !highlight, modifier = Modifier.weight(1f))
        }
        // A single card plus a spacer, both with weight 1f, each take half of the width left after
        // the gap. So a lone card matches the width of a card in a full pair.
        if (entries.size == 1) {
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Prompt with a sign-in button shown to guests.
 */
@Composable
fun GuestSignInRow(onSignInClicked: () -> Unit) {
    // The padding before clip keeps the 16.dp margin outside the card. The inner padding is 14.dp
    // at the start but only 4.dp at the end and vertically, where the text button sits.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .clip(GarbenexShapes.Card)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, GarbenexShapes.Card)
            .padding(start = 14.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon with no content description, tinted with linkColor rather than a theme
        // color.
        Icon(imageVector = Icons.Filled.Person, tint = linkColor(), contentDescription = null)
        Text(
            text = stringResource(R.string.supporter_wall_guest_prompt),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Bold,
        )
        TextButton(onClick = onSignInClicked) {
            Text(stringResource(R.string.supporter_wall_enable_sync_button))
        }
    }
}

/**
 * Thank-you title with the active supporter count, plus the former count when there is any.
 */
@Composable
internal fun WallHeader(view: WallView) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(R.string.supporter_wall_thanks),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 30.sp,
        )
        // With countActive 12 and countFormer 3, both counts appear on one line, split by a dot.
        // With countFormer 0, only the single shared sentence shows the active count. Counts go
        // through toPersianDigits before being formatted into the strings.
        if (view.countFormer > 0) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.supporter_wall_count_active, view.countActive.toPersianDigits()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
                MetaDot(color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = stringResource(R.string.supporter_wall_count_former, view.countFormer.toPersianDigits()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
        } else {
            Text(
                text = stringResource(R.string.supporter_wall_shared, view.countActive.toPersianDigits()),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 21.sp,
            )
        }
    }
}
