/*
 * Renders the home-screen "now translating" block from a NowTranslatingState, picking one of four
 * layouts by a when over the state. NowTranslatingCard is the only dispatcher; LargeCard and
 * NowTranslatingRow share the same building blocks (cover, source chip, progress facts, today
 * chip, progress bar, last-chapter line, follow bell), sized larger or smaller. Followed and
 * pinned status is not stored on the items but looked up by manga id in the sets passed in, so
 * callers keep that state and recompose with new sets. Every tap is forwarded to a caller lambda;
 * nothing here changes state itself.
 */
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HourglassTop
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.signin.zaa.accentGradientDeep
import com.google.android.gms.signin.zaa.linkColor
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card
import ir.tapsell.sdk.AppIcons
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The "now translating" card, one renderer for every [NowTranslatingState].
 *
 * One → a large card for the single item being translated.
 * Two → a header followed by a stack of compact rows, each with a follow bell.
 * JustFinished → a celebration card for a manga that was just completed.
 * NothingActive → an empty prompt with a details button.
 */
@Composable
fun NowTranslatingCard(
  state: NowTranslatingState,
  followedManga: Set<Long>,
  pinnedManga: Set<Long>,
  onOpen: (TranslationItemDto) -> Unit,
  onPin: (TranslationItemDto) -> Unit,
  onFollow: (TranslationItemDto) -> Unit,
  onDetails: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier goes on this outer Box, so it applies in the same way whichever of the
  // four layouts is chosen.
  Box(modifier) {
  // NothingActive is matched by value with no is check, while the other three branches are type
  // checks that smart-cast state to reach its items.
  when (state) {
    is NowTranslatingState.One -> {
      // Followed and pinned come from set membership by manga id; for example, an item with manga
      // 42 and followedManga {42} shows a ringing bell, and pinnedManga {} gives the start label.
      LargeCard(
        item = state.item,
        followed = state.item.manga in followedManga,
        pinned = state.item.manga in pinnedManga,
        onOpen = onOpen,
        onPin = onPin,
        onFollow = onFollow,
      )
    }

    is NowTranslatingState.Two -> {
      // The header row is drawn once above the list, and the 10dp spacing applies both between the
      // header and the first row and between rows.
      Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          LiveDot()
          Text(
            text = stringResource(R.string.translation_now_translating),
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold,
          )
        }
        // Rows are drawn in list order and get no followerChip and no pin callback, so pinning is
        // possible only from the single-item large card.
        state.items.forEach { item ->
          NowTranslatingRow(
            item = item,
            followed = item.manga in followedManga,
            onOpen = onOpen,
            onFollow = onFollow,
          )
        }
      }
    }

    is NowTranslatingState.JustFinished -> JustFinishedCard(state, onOpen)

    // onDetails is used only by this empty state.
    NowTranslatingState.NothingActive -> NothingActiveCard(onDetails)
  }
  }
}

/**
 * A header row (live dot, label filling the width, source chip), a body row (cover, text column,
 * follow bell) and a full-width pin button; tapping anywhere else on the card opens the item,
 * while the bell and button handle their own clicks.
 */
@Composable
fun LargeCard(
  item: TranslationItemDto,
  followed: Boolean,
  pinned: Boolean,
  onOpen: (TranslationItemDto) -> Unit,
  onPin: (TranslationItemDto) -> Unit,
  onFollow: (TranslationItemDto) -> Unit,
) {
  val scheme = MaterialTheme.colorScheme
  // Padding comes after clickable, so the 14dp inset lies inside the tappable area and the whole
  // card responds to a tap.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .p1Card()
      .clickable { onOpen(item) }
      .padding(14.dp),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      LiveDot()
      Text(
        text = stringResource(R.string.translation_now_translating),
        modifier = Modifier.weight(1f),
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Bold,
      )
      SourceChip(item)
    }
    Row(
      modifier = Modifier.padding(top = 12.dp),
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // The clip comes before the background, so the surfaceVariant fill behind the image takes
      // the rounded control shape even though the background itself is given as a rectangle.
      CoverImage(
        url = item.coverUrl,
        modifier = Modifier
          .size(width = 64.dp, height = 90.dp)
          .clip(GarbenexShapes.Control)
          .background(scheme.surfaceVariant, RectangleShape),
      )
      // Weight 1 gives this column all width left between the cover and the bell, which is what
      // lets the one-line title end in an ellipsis.
      Column(Modifier.weight(1f)) {
        Text(
          text = item.title,
          fontSize = 16.sp,
          fontWeight = FontWeight.ExtraBold,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        Row(
          modifier = Modifier.padding(top = 4.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          Text(
            text = progressFactText(item.published, item.totalChapters),
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
          )
          TodayChip(item.today)
        }
        // The progress bar appears only when progressLine returns the Known case, which carries a
        // fraction; any other result leaves no bar and no gap.
        progressLine(item.published, item.totalChapters).let { line ->
          if (line is `ProgressLine$Known`) {
            TranslationProgressBar(
              fraction = line.fraction,
              modifier = Modifier.padding(top = 8.dp),
            )
          }
        }
        LastChapterLine(item.lastChapterAt, Modifier.padding(top = 6.dp))
      }
      // The offset moves the bell 10dp up and 10dp back along the row without changing its
      // measured size, so it sits closer to the card corner while the row layout stays the same.
      FollowBell(
        following = followed,
        onClick = { onFollow(item) },
        modifier = Modifier.offset((-10).dp, (-10).dp),
      )
    }
    // The label switches to "continue" once the manga is pinned.
    Button(
      onClick = { onPin(item) },
      modifier = Modifier
        .padding(top = 12.dp)
        .fillMaxWidth()
        .height(48.dp),
      shape = GarbenexShapes.Row,
    ) { Text(stringResource(if (pinned) R.string.ntc_continue else R.string.ntc_start), fontWeight = FontWeight.ExtraBold, fontSize = 14.sp) }
  }
}

/**
 * The whole gradient card opens the finished item, not the next one; the chapter count uses
 * totalChapters when set and falls back to published, so totalChapters null with published 120
 * shows persianCount(120).
 */
@Composable
fun JustFinishedCard(
  state: NowTranslatingState.JustFinished,
  onOpen: (TranslationItemDto) -> Unit,
) {
  // The clip precedes the gradient background, so the gradient is cut to the card shape; all text
  // and the icon are white to read against it.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clip(GarbenexShapes.Card)
      .background(accentGradientDeep())
      .clickable { onOpen(state.item) }
      .padding(14.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    // The Box stacks the COMPLETE badge over the cover's top-start corner, inset by 4dp.
    Box {
      CoverImage(url = state.item.coverUrl, modifier = Modifier.size(52.dp, 74.dp).clip(GarbenexShapes.Small))
      CoverBadgeView(CoverBadge.COMPLETE, false, Modifier.align(Alignment.TopStart).padding(4.dp))
    }
    Column(Modifier.weight(1f)) {
      Text(
        text = stringResource(
          R.string.ntc_just_finished,
          state.item.title,
          persianCount(state.item.totalChapters ?: state.item.published),
        ),
        fontSize = 14.5.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 22.sp,
        color = androidx.compose.ui.graphics.Color.White,
      )
      // The next-manga line is added only when state.next is non-null; otherwise the column holds
      // just the headline.
      state.next?.let {
        Text(
          text = stringResource(R.string.ntc_next_manga, it.title),
          modifier = Modifier.padding(top = 2.dp),
          fontSize = 12.sp,
          color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.9f),
        )
      }
    }
    // The celebration icon is decorative, so its null content description keeps accessibility
    // services from announcing it.
    Icon(
      imageVector = AppIcons.getCelebration(),
      contentDescription = null,
      modifier = Modifier.size(28.dp),
      tint = androidx.compose.ui.graphics.Color.White,
    )
  }
}

/**
 * Unlike the other cards, this one is not clickable; the details button is its only action.
 */
@Composable
fun NothingActiveCard(
  onDetails: () -> Unit,
) {
  // The padding is 14dp at the start and 4dp elsewhere, so the button sits close to the end edge,
  // while the text column's own 10dp vertical padding sets the row height.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .p1Card()
      .padding(start = 14.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    Icon(
      imageVector = Icons.Outlined.HourglassTop,
      contentDescription = null,
      tint = linkColor(),
    )
    Column(Modifier.weight(1f).padding(vertical = 10.dp)) {
      Text(
        text = stringResource(R.string.ntc_nothing_title),
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
      )
      Text(
        text = stringResource(R.string.ntc_nothing_body),
        fontSize = 12.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
    Button(
      onClick = onDetails,
      modifier = Modifier.height(40.dp),
      shape = GarbenexShapes.Row,
    ) { Text(stringResource(R.string.ntc_see_details)) }
  }
}

/** A compact row used when two items are being translated: small cover,
 *  title with source chip, progress facts and a follow bell. When
 *  [followerChip] is set, it is drawn as a chip over the cover's top-end
 *  corner. */
@Composable
fun NowTranslatingRow(
  item: TranslationItemDto,
  followed: Boolean,
  onOpen: (TranslationItemDto) -> Unit,
  onFollow: (TranslationItemDto) -> Unit,
  modifier: Modifier = Modifier,
  followerChip: String? = null,
) {
  // The caller's modifier comes first in the chain, so anything it adds is applied outside the
  // card styling, click handling and inner padding.
  val scheme = MaterialTheme.colorScheme
  Row(
    modifier = modifier
      .fillMaxWidth()
      .p1Card()
      .clickable { onOpen(item) }
      .padding(start = 10.dp, end = 4.dp, top = 10.dp, bottom = 10.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    Box {
      CoverImage(
        url = item.coverUrl,
        modifier = Modifier
          .size(40.dp, 56.dp)
          .clip(GarbenexShapes.Small)
          .background(scheme.surfaceVariant, RectangleShape),
      )
      // Padding 4dp before the background insets the pill from the cover's corner; the 6dp
      // horizontal padding after the background falls inside the pill around the text.
      followerChip?.let { chip ->
        Text(
          text = chip,
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(4.dp)
            .background(GarbenexTokens.Accent, GarbenexShapes.Pill)
            .padding(horizontal = 6.dp),
          color = androidx.compose.ui.graphics.Color.White,
          fontSize = 11.sp,
          fontWeight = FontWeight.ExtraBold,
        )
      }
    }
    Column(
      modifier = Modifier.weight(1f),
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
      ) {
        Text(
          text = item.title,
          fontSize = 13.5.sp,
          fontWeight = FontWeight.Bold,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          modifier = Modifier.weight(1f),
        )
        SourceChip(item, compact = true)
      }
      Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Weight 1 on the facts text pushes the short-label today chip to the row's end and lets
        // long facts be cut at one line.
        Text(
          text = progressFactText(item.published, item.totalChapters),
          fontSize = 11.5.sp,
          fontWeight = FontWeight.Bold,
          maxLines = 1,
          modifier = Modifier.weight(1f),
        )
        TodayChip(item.today, shortLabel = true)
      }
      progressLine(item.published, item.totalChapters).let { line ->
        if (line is `ProgressLine$Known`) {
          TranslationProgressBar(
            fraction = line.fraction,
            modifier = Modifier.padding(top = 6.dp),
          )
        }
      }
      LastChapterLine(item.lastChapterAt, Modifier.padding(top = 3.dp), 11f)
    }
    // The bell here has no offset, unlike in the large card, and keeps its place at the row's end.
    FollowBell(
      following = followed,
      onClick = { onFollow(item) },
    )
  }
}
