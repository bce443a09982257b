/*
 * Builds the library's translation filter and the list of entries being translated right now.
 * LibraryTranslationChips toggles the mode through a single boolean, and the two chips always show
 * opposite selection. LibraryTranslatingView collects the repository state and starts the event
 * client when it enters composition. It then joins the active queue to library entries by backend
 * id and hands the matched rows to alertsScreen inside a LazyColumn. The follow controller is
 * shared between the rows, which read and toggle follows, and the sheets it draws after the list.
 */
package ir.garbenex.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.signin.zaa

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes

import tachiyomi.presentation.core.i18n.stringResource

/**
 * Pill chip with a filled background when selected and a 1dp outline otherwise. The whole pill is
 * tappable, its padding included.
 */
@Composable
internal fun FilterChipP1(
  label: String,
  selected: Boolean,
  showLiveDot: Boolean = false,
  onClick: () -> Unit,
) {
  val scheme = MaterialTheme.colorScheme
  val textColor = if (selected) scheme.onPrimaryContainer else scheme.onSurfaceVariant
  val base = androidx.compose.ui.Modifier.height(34.dp)
  // clickable comes before padding, so the 14dp side padding sits inside the tap area.
  val mod = (
    if (selected) base.background(scheme.primaryContainer, GarbenexShapes.Pill)
    else base.border(1.dp, scheme.outline, GarbenexShapes.Pill)
  )
    .clickable(onClick = onClick)
    .padding(horizontal = 14.dp)
  Row(
    modifier = mod,
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    if (showLiveDot) {
      LiveDot(8.dp, 0.dp)
    }
    Text(
      text = label,
      fontSize = 12.sp,
      fontWeight = FontWeight.Bold,
      color = textColor,
    )
  }
}

/**
 * Translating list for the library, with bottom padding so the last row clears whatever overlaps
 * the screen bottom.
 */
@Composable
internal fun LibraryTranslatingView(
  entries: List<LibraryMangaRef>,
  onOpenDetail: (Long) -> Unit,
  bottomPadding: Dp,
) {
  val state = TranslationRepository.state.collectAsState()
  // The Unit key runs this once each time the view enters composition, not on every recomposition.
  LaunchedEffect(Unit) { TranslationEventClient.start() }

  val followController = rememberFollowController()

  // Rebuilt only when the state snapshot or the entries list changes.
  val rows = remember(state.value, entries) {
    // A null state gives an empty queue, so the list shows only the empty line.
    val active = state.value?.active.orEmpty()
    // Only Garbenex-source entries (source 7000) are matched by backend id.
    val byId = entries.filter { it.source == 7000L }.associateBy { zaa.parseBackendId(it.url) }
    // Keeps queue order and drops items with no manga id or no matching library entry. With active
    // ids [5, null, 9] and only 9 in the library, one row results. If two library entries share a
    // backend id, associateBy keeps the last one.
    active.mapNotNull { dto ->
      val id = dto.manga ?: return@mapNotNull null
      val row = byId[id] ?: return@mapNotNull null
      LibraryTranslatingRow(dto, row.localId, row.unread)
    }
  }

  val scheme = MaterialTheme.colorScheme
  LazyColumn(
    contentPadding = PaddingValues(bottom = bottomPadding),
  ) {
    alertsScreen(
      rows = rows,
      colors = scheme,
      followController = followController,
      onOpenDetail = onOpenDetail,
    )
  }

  // The sheets are composed outside the LazyColumn, after it.
  followController.Sheets()
}

/**
 * Filter pill row switching the library between all entries and the
 * entries that are being translated right now.
 */
@Composable
internal fun LibraryTranslationChips(
  isModeTranslating: Boolean,
  onSetMode: (Boolean) -> Unit,
) {
  Row(
    modifier = androidx.compose.ui.Modifier
      .horizontalScroll(rememberScrollState())
      .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
  ) {
    FilterChipP1(
      label = stringResource(R.string.library_filter_all),
      selected = !isModeTranslating,
      onClick = { onSetMode(false) },
    )
    FilterChipP1(
      label = stringResource(R.string.translation_now_translating),
      selected = isModeTranslating,
      showLiveDot = true,
      onClick = { onSetMode(true) },
    )
  }
}

/**
 * The translating library entries, one row each in queue order: the compact translating row with
 * the unread badge over its cover; a tap opens the local manga. No entries show the empty line.
 */
internal fun LazyListScope.alertsScreen(
  rows: List<LibraryTranslatingRow>,
  colors: ColorScheme,
  followController: FollowController,
  onOpenDetail: (Long) -> Unit,
) {
  // Both branches add to the list, but with no rows the items call adds nothing.
  if (rows.isEmpty()) item { EmptyLine() }
  // Row keys are the local manga ids, which Compose requires to be unique within the list.
  items(rows, key = { it.localMangaId }) { row ->
    NowTranslatingRow(
      item = row.item,
      followed = row.item.manga in followController.followed,
      onOpen = { onOpenDetail(row.localMangaId) },
      onFollow = followController::toggle,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
      followerChip = unreadBadgeText(row.unread),
    )
  }
}
