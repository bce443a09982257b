/*
 * Builds the pieces of a chapter list in Compose: a header row with a chapter count and an action
 * button, a row for each chapter, and a card that holds the rows. NdChapterItem keeps no state of
 * its own. The caller passes in the read, lock, new, selection and download values, and taps come
 * back through the callbacks. Three things follow from lockState: the colors of the number box,
 * the line under the title, and the icon on the right. NdChapterListContainer stacks whatever is
 * placed in its content slot inside one card. showTopDivider lets the caller choose which rows get
 * a separator line above them.
 */
package ir.garbenex.ui.manga

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Surface
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.presentation.manga.components.ChapterDownloadAction
import eu.kanade.presentation.manga.components.ChapterDownloadIndicator
import eu.kanade.presentation.util.formatter
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.download.model.Download
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.todayInk
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Header above the chapter list: the chapter count and an action button.
 */
@Composable
fun NdChapterHeader(
    count: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The count text has weight 1f and takes all the free width, which pushes the button to the
    // end of the row.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 18.dp, top = 18.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The count is passed as the format argument of the plural-neutral string resource, so the
        // number appears inside the localized text.
        Text(
            text = stringResource(R.string.garbenex_chapter_count, count),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        // When enabled is false the button is shown but ignores taps. contentDescription is null,
        // so the icon has no spoken label.
        IconButton(
            onClick = onClick,
            enabled = enabled,
            content = { Icon(imageVector = Icons.Outlined.Done, contentDescription = null) },
        )
    }
}

/**
 * The OptIn is needed because combinedClickable is an experimental foundation API. Taps and long
 * taps go to onClick and onLongClick. Download actions only reach onDownloadClick when the chapter
 * is not locked and the callback is not null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NdChapterItem(
    chapterNumber: Double,
    title: String,
    scanlator: String?,
    freeTag: String?,
    isRead: Boolean,
    lockState: NdLockState,
    isNew: Boolean,
    downloadState: Download.State,
    downloadProgress: Int,
    isSelected: Boolean,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
    onDownloadClick: ((ChapterDownloadAction) -> Unit)?,
    showTopDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    val primary = MaterialTheme.colorScheme.primary
    // The when expressions below list only LOCKED and FREE and have no else branch. So those are
    // the only states, and isLocked is the same as lockState being LOCKED.
    val isLocked = lockState != NdLockState.FREE
    // Background of the number box. A locked row gets a 12% primary tint. A read row gets a faint
    // 6% onSurface wash. An unread row gets the solid surfaceVariant.
    val bg = when (lockState) {
        NdLockState.LOCKED -> primary.copy(alpha = 0.12f)
        NdLockState.FREE -> if (isRead) {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
    }
    // Text color in the number box. A locked row uses full primary. A read row drops to 38%
    // onSurface, so it looks dimmed next to the unread rows.
    val fg = when (lockState) {
        NdLockState.LOCKED -> primary
        NdLockState.FREE -> if (isRead) {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
    }

    // The selection tint sits on the outer Column, so it also covers the divider, not just the
    // tappable row.
    Column(
        modifier = modifier
            .background(if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else Color.Transparent),
    ) {
        if (showTopDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            )
        }
        // combinedClickable comes before padding, so the padded area also responds to taps. The divider
        // above stays outside the tap area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(horizontal = 15.dp, vertical = 13.dp),
        ) {
            // Chapter-number box
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(38.dp)
                    .clip(GarbenexShapes.Control)
                    .background(bg),
            ) {
                // A negative number means there is no usable chapter number. For example, -1.0
                // shows "?" and 12.5 goes through the shared formatter.
                val shown = if (chapterNumber >= 0) formatter.format(chapterNumber) else "?"
                Text(shown, color = fg, fontSize = 13.sp, fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold)
            }
            // Title + scanlator / free-until
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With weight(1f, fill = false), a long title can shrink and ellipsize, which
                    // keeps room for the "new" badge. A short title is not stretched, so the badge
                    // sits right after the text.
                    Text(
                        title,
                        modifier = Modifier.weight(1f, fill = false),
                        // Chapter title color adapts to theme
                        color = if (isRead) {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontSize = 13.5.sp,
                        fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The badge background is todayInk at 14% alpha in dark theme and 10% in light
                    // theme, so the badge stays visible against either surface.
                    if (isNew) {
                        Text(
                            stringResource(R.string.translation_badge_new),
                            color = todayInk(),
                            fontSize = 10.5.sp,
                            fontWeight = FontWeight.ExtraBold,
                            modifier = Modifier
                                .background(
                                    todayInk().copy(alpha = if (isSystemInDarkTheme()) 0.14f else 0.10f),
                                    GarbenexShapes.Micro,
                                )
                                .padding(horizontal = 7.dp, vertical = 1.dp),
                        )
                    }
                }
                // The line under the title. A locked row always shows the sign-in text, and
                // freeTag and scanlator are ignored for it.
                when (lockState) {
                    NdLockState.LOCKED -> {
                        // Sign-in cue for a locked chapter.
                        Text(
                            stringResource(R.string.garbenex_login_to_read),
                            color = primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(top = 3.dp),
                        )
                    }
                    NdLockState.FREE -> {
                        when {
                            // freeTag wins over scanlator when both are set. If both are null, no
                            // second line is drawn and the row is shorter.
                            freeTag != null -> Text(
                                freeTag,
                                // Chapter free tag uses the primary accent
                                color = primary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(top = 3.dp),
                            )
                            scanlator != null -> Text(
                                scanlator,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                                fontSize = 11.sp,
                                modifier = Modifier.padding(top = 3.dp),
                            )
                            else -> Unit
                        }
                    }
                }
            }
            // Right slot: free chapters with a download handler get the download
            // indicator; otherwise a static lock or download-status icon is shown.
            val iconTint = when (lockState) {
                // Only DOWNLOADED gets the primary tint. Every other download state uses
                // onSurfaceVariant.
                NdLockState.LOCKED -> primary
                NdLockState.FREE -> if (downloadState == Download.State.DOWNLOADED) {
                    primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
            }
            // icon, iconTint and iconDescription are only used by the fallback branch below. That
            // branch covers locked rows and free rows that have no download callback.
            val icon = when (lockState) {
                NdLockState.LOCKED -> Icons.Outlined.Lock
                NdLockState.FREE -> if (downloadState == Download.State.DOWNLOADED) {
                    Icons.Outlined.CheckCircle
                } else {
                    Icons.Outlined.CloudDownload
                }
            }
            // A locked icon reuses the sign-in string as its accessibility label, which matches
            // the text shown under the title.
            val iconDescription = when (lockState) {
                NdLockState.LOCKED -> stringResource(R.string.garbenex_login_to_read)
                NdLockState.FREE -> if (downloadState == Download.State.DOWNLOADED) {
                    stringResource(R.string.label_downloaded)
                } else {
                    stringResource(R.string.action_download)
                }
            }
            // Both conditions must hold. A locked row never gets the interactive indicator, even
            // when onDownloadClick is given.
            if (!isLocked && onDownloadClick != null) {
                // Each provider lambda is remembered with its value as the key. The lambda is
                // rebuilt only when downloadState or downloadProgress changes, and otherwise the
                // same instance is handed to the indicator on each recomposition.
                ChapterDownloadIndicator(
                    enabled = true,
                    downloadStateProvider = remember(downloadState) { { downloadState } },
                    downloadProgressProvider = remember(downloadProgress) { { downloadProgress } },
                    onClick = onDownloadClick,
                    modifier = Modifier.size(36.dp),
                )
            } else {
                // The static icon is 21dp, smaller than the 36dp indicator it replaces. As a
                // result, the right slot's width differs between the two branches.
                Icon(
                    icon,
                    iconDescription,
                    tint = iconTint,
                    modifier = Modifier.size(21.dp),
                )
            }
        }
    }
}

/**
 * A card wrapper for the chapter rows. Children passed as content are laid out top to bottom.
 */
@Composable
fun NdChapterListContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The padding comes after fillMaxWidth and before the Surface draws. It therefore acts as a
    // 14dp outer margin on each side, and the card's shape, color and elevation start inside that
    // margin.
    Surface(
        modifier = modifier.fillMaxWidth().padding(horizontal = 14.dp),
        shape = GarbenexShapes.Card,
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 1.dp,
        shadowElevation = 2.dp,
    ) {
        // The Column adds no spacing of its own. Any gaps or separators between rows come from the
        // children, such as each item's showTopDivider.
        Column { content() }
    }
}
