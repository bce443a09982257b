/*
 * Shows the onboarding list of titles being translated, one card per entry of
 * `state.nowTranslating`, with a skip link above and a continue button below. The skip link and
 * the continue button run the same `model::finishSignedIn`. Each card's followed look comes from
 * the favorites flow, and a tap launches a coroutine that writes the opposite state through the
 * `FollowRepository`. `TranslationOfferCard` only draws the card and keeps no state: it gets
 * `isFollowed` from its caller and passes taps back through `onClick`.
 */
package ir.garbenex.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationAdd
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.translation.FollowRepository
import ir.garbenex.translation.`ProgressLine$Known`
import ir.garbenex.translation.TranslationItemDto
import ir.garbenex.translation.SourceChip
import ir.garbenex.translation.TranslationProgressBar
import ir.garbenex.translation.progressFactText
import ir.garbenex.translation.progressLine
import ir.garbenex.ui.design.GarbenexShapes
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Onboarding step listing the titles currently being translated
 * ([state.nowTranslating]). Each card has a follow toggle that adds or
 * removes the title from the local library; the first follow in this step
 * calls [onFollowed] once.
 */
@Composable
internal fun NowTranslatingStep(
    state: OnboardingModel.State,
    model: OnboardingModel,
    onFollowed: (TranslationItemDto) -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    // Remembered so one repository instance serves every recomposition; a new one is created only
    // if the step leaves the composition and comes back.
    val followRepo = remember { FollowRepository() }
    // The scope belongs to this composition, so a follow write still running when the step leaves
    // the composition is cancelled.
    val scope = rememberCoroutineScope()
    // Starts as an empty set, so every card shows as unfollowed until the favorites flow first
    // emits. Favorites are reduced to their backend ids so that each card's membership check
    // against `item.manga` is a set lookup.
    val favoriteKeys by remember {
        followRepo.followedIds()
    }.collectAsState(initial = emptySet())
    // Held with plain `remember`, not saved state, so it resets to false if the step is recreated,
    // for example after a configuration change. It then lets `onFollowed` fire again.
    val primed = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 22.dp, end = 22.dp, top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The skip link sits at the top right and ends onboarding without following anything.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            ObCornerLink(
                text = stringResource(R.string.garbenex_ob_skip),
                onClick = model::finishSignedIn,
            )
        }

        Text(
            text = stringResource(R.string.garbenex_ob_nt_title),
            color = scheme.onSurface,
            fontWeight = FontWeight.ExtraBold,
            fontSize = 22.sp,
            modifier = Modifier.padding(top = 8.dp),
        )
        Text(
            text = stringResource(R.string.garbenex_ob_nt_body),
            color = scheme.onSurfaceVariant,
            fontSize = 13.5.sp,
            lineHeight = 22.sp,
            modifier = Modifier.padding(top = 6.dp),
        )

        // `weight(1f)` gives the list all the height left between the header texts and the button,
        // so the button stays at the bottom. The list scrolls inside that space. `forEach`
        // composes every card at once rather than lazily.
        Column(
            modifier = Modifier
                .padding(top = 18.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The early `return@TranslationOfferCard` makes a tap on an item with a null `manga`
            // do nothing, because there is no backend id to write.
            state.nowTranslating.forEach { item ->
                val isFollowed = item.manga in favoriteKeys
                TranslationOfferCard(
                    item = item,
                    isFollowed = isFollowed,
                    onClick = {
                        val backendId = item.manga ?: return@TranslationOfferCard
                        scope.launch {
                            // `!isFollowed` uses the value captured when the card was last
                            // composed, so a tap reverses what the card currently shows. For
                            // example, a card showing "following" sends `followed = false`. The
                            // card only changes once the favorites flow emits again; nothing is
                            // updated ahead of that.
                            followRepo.setFollowed(
                                mangaId = backendId,
                                title = item.title,
                                coverUrl = item.coverUrl,
                                followed = !isFollowed,
                            )
                            // Only a follow counts, never an unfollow, and only the first one. It
                            // runs after the `setFollowed` call returns.
                            if (!isFollowed && !primed.value) {
                                primed.value = true
                                onFollowed(item)
                            }
                        }
                    },
                )
            }
        }

        // Continues the same way as the skip link. Follows already made stay written.
        ObPrimaryButton(
            text = stringResource(R.string.garbenex_ob_nt_continue),
            onClick = model::finishSignedIn,
        )
    }
}

/**
 * Draws one card as a row: a cover thumbnail, a text column holding the title, source chip and
 * progress, and a follow pill whose colors, icon and label all depend on `isFollowed`.
 */
@Composable
private fun TranslationOfferCard(
    item: TranslationItemDto,
    isFollowed: Boolean,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(GarbenexShapes.Card)
            .background(scheme.onSurface.copy(alpha = 0.035f))
            .border(1.dp, scheme.outlineVariant, GarbenexShapes.Card)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cover thumbnail.
        Box(
            modifier = Modifier
                .size(56.dp, 80.dp)
                .clip(GarbenexShapes.Small)
                .background(scheme.surfaceContainerHigh),
        ) {
            // The fixed 56 by 80 box with its `surfaceContainerHigh` background shows while the
            // cover loads or when no image loads. `Crop` fills that frame whatever the cover's
            // aspect ratio. The null description makes the image decorative.
            AsyncImage(
                model = item.coverUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // `weight(1f)` gives this column the width left after the fixed cover and the pill. The
        // title is cut to one line so cards keep a steady height.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                text = item.title,
                color = scheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 15.sp,
                maxLines = 1,
            )
            SourceChip(dto = item, modifier = Modifier.padding(top = 4.dp))

            val published = item.published
            val total = item.totalChapters
            Text(
                text = progressFactText(published, total),
                color = scheme.onSurface,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 6.dp),
            )
            val line = progressLine(published, total)
            // The fact text is always shown. The bar is added only when `progressLine` classifies
            // the counts as `ProgressLine$Known`, so other cases show the text alone.
            if (line is `ProgressLine$Known`) {
                TranslationProgressBar(
                    fraction = line.fraction,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }

        // The 48dp height sets the tap target. The fill or border comes after `clip`, so it
        // follows the shape. `clickable` comes before the padding, so the padded area is clickable
        // too.
        Row(
            modifier = Modifier
                .height(48.dp)
                .clip(GarbenexShapes.Row)
                .then(
                    if (isFollowed) {
                        Modifier.background(scheme.primary)
                    } else {
                        Modifier.border(1.dp, scheme.outline, GarbenexShapes.Row)
                    },
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Followed cards use `onPrimary` for the icon and label so they contrast with the
            // `primary` fill. Unfollowed cards use `onSurface` on the outlined pill.
            Icon(
                imageVector = if (isFollowed) {
                    Icons.Outlined.NotificationsActive
                } else {
                    Icons.Outlined.NotificationAdd
                },
                contentDescription = null,
                tint = if (isFollowed) scheme.onPrimary else scheme.onSurface,
                modifier = Modifier.size(18.dp),
            )
            Text(
                text = stringResource(
                    if (isFollowed) {
                        R.string.garbenex_ob_nt_following
                    } else {
                        R.string.garbenex_ob_nt_follow
                    },
                ),
                color = if (isFollowed) scheme.onPrimary else scheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 13.sp,
            )
        }
    }
}
