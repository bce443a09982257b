/*
 * Renders two end-of-reader pages from a TranslationItemDto: CaughtUpPage for a series still in
 * progress and CompletePage for a finished one. Both stack their sections in a horizontally padded
 * Column and send navigation back to the caller through lambdas. CaughtUpPage reads follow state
 * from a remembered follow controller and loads a shelf of related manga in the background.
 * CompletePage is stateless apart from the context and resources it reads to build the open
 * action.
 */
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card
import ir.tapsell.sdk.AppIcons
import tachiyomi.presentation.core.i18n.stringResource

/** Reader end page shown once the reader has caught up: progress card, follow toggle and shelf. */
@Composable
fun CaughtUpPage(
  dto: TranslationItemDto,
  onDismiss: () -> Unit,
  onMangaClick: (BackendMangaList) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The controller supplies the followed set read for the switch and the Sheets drawn at the end,
  // so both come from one remembered instance.
  val controller = rememberFollowController()
  // The shelf starts empty, so its section stays hidden until shelfFor returns. Keying on dto.id
  // restarts loading when a different item is shown and keeps the result while the id stays the
  // same.
  val shelf by produceState(initialValue = emptyList<BackendMangaList>(), key1 = dto.id) {
    value = shelfFor(dto)
  }
  // Recomputed on every recomposition from controller.followed, so the switch follows the
  // controller rather than any local flag.
  val isFollowed = dto.manga in controller.followed
  Column(
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(14.dp),
    modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
  ) {
    Text(
      text = stringResource(R.string.reader_caught_up_title),
      style = MaterialTheme.typography.titleLarge,
    )

    // Progress
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.fillMaxWidth().p1Card().padding(14.dp),
    ) {
      Text(progressFactText(dto.published, dto.totalChapters))
      (progressLine(dto.published, dto.totalChapters) as? `ProgressLine$Known`)?.let {
        TranslationProgressBar(it.fraction)
      }
      // A count of zero or less shows no chip.
      if (dto.today > 0) TodayChip(dto.today)
      LastChapterLine(dto.lastChapterAt)
    }

    // Follow toggle
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
      modifier = Modifier.fillMaxWidth().p1Card().padding(horizontal = 14.dp),
    ) {
      Text(
        text = stringResource(R.string.reader_caught_up_follow),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.weight(1f),
      )
      // The handler comes from followToggle. Because checked is derived from the controller, the
      // switch only moves once the controller's followed set changes.
      Switch(checked = isFollowed, onCheckedChange = followToggle(controller, dto))
    }

    // Shelf
    if (shelf.isNotEmpty()) {
      Text(
        text = stringResource(R.string.reader_caught_up_shelf),
        style = MaterialTheme.typography.titleSmall,
      )
      Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
      ) {
        // The covers sit in a plain Row with no scrolling. Each is 96dp wide at a 2:3 ratio, so
        // 144dp tall.
        shelf.forEach { m ->
          CoverImage(
            url = m.thumbnailSmallUrl?.takeIf { it.isNotBlank() } ?: m.thumbnailUrl,
            modifier = Modifier
              .width(96.dp)
              .aspectRatio(2f / 3f)
              .clip(GarbenexShapes.Control)
              .background(MaterialTheme.colorScheme.surfaceVariant)
              .clickable { onMangaClick(m) },
          )
        }
      }
    }

    TextButton(onClick = onDismiss) { captionBold(stringResource(R.string.reader_caught_up_leave)) }
  }
  // Emitted after the Column, so whatever the controller's sheets draw is not spaced or padded
  // with the page sections.
  controller.Sheets()
}

/**
 * Reader end page shown when the series is complete: completion card, a link to the next item
 * when there is one, and a leave button.
 */
@Composable
fun CompletePage(
  dto: TranslationItemDto,
  nextChapterDto: TranslationItemDto?,
  onNextClick: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Both are read during composition and later passed to openAction, which builds the open
  // button's click handler.
  val context = LocalContext.current
  val resources = LocalResources.current
  Column(
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(14.dp),
    modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
  ) {
    // Completion card
    Box(
      contentAlignment = Alignment.TopStart,
      modifier = Modifier.fillMaxWidth()
        .clip(GarbenexShapes.Card)
        .background(
          Brush.linearGradient(
            listOf(GarbenexTokens.Accent, MaterialTheme.colorScheme.primary),
          ),
        )
        .padding(20.dp),
    ) {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth(),
      ) {
        Text(
          text = stringResource(
            R.string.reader_complete_title,
            persianCount(dto.totalChapters ?: dto.published),
          ),
          style = MaterialTheme.typography.titleLarge,
          textAlign = TextAlign.Center,
          color = Color.White,
        )
        Row(modifier = Modifier.padding(top = 10.dp)) {
          // Always five fixed 48dp white stars with no spacing between them, regardless of the
          // dto.
          repeat(5) {
            Icon(
              imageVector = AppIcons.star,
              contentDescription = null,
              tint = Color.White,
              modifier = Modifier.size(48.dp),
            )
          }
        }
        // The handler is built during composition from the resources, the dto and the context read
        // above.
        OutlinedButton(onClick = openAction(resources, dto, context)) {
          captionBold(stringResource(R.string.reader_complete_open))
        }
      }
    }

    // Next item link (only shown when one exists)
    if (nextChapterDto != null) {
      Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth().p1Card()
          .clickable { onNextClick() }
          .padding(14.dp),
      ) {
        Text(
          text = stringResource(R.string.reader_complete_next, nextChapterDto.title),
          modifier = Modifier.weight(1f),
        )
      }
    }

    // Reuses the caught-up page's leave string and simply calls onDismiss.
    TextButton(onClick = onDismiss) { captionBold(stringResource(R.string.reader_caught_up_leave)) }
  }
}
