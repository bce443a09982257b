/*
 * Stateless composables that each turn one Boolean into a visual state: which icon or drawable to
 * show, its tint, and its accessibility label. None keeps state or handles input, so callers pass
 * the current value and attach any click handling on an enclosing element. Many labels name the
 * action a tap would perform, not the current state.
 */
package ir.garbenex.ui.manga

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.NotificationAdd
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material.icons.outlined.SkipNext
import androidx.compose.material.icons.outlined.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.signin.linkColor
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Enabled uses onSurfaceVariant; disabled dims onSurface to 38% alpha, the usual disabled
 * emphasis, while keeping the same icon.
 */
@Composable
fun FilterSortIcon(
    enabled: Boolean,
) {
    Icon(
        imageVector = Icons.Outlined.FilterList,
        contentDescription = stringResource(R.string.garbenex_filter_sort),
        tint = if (enabled) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        },
    )
}

@Composable
fun SegmentedButtonCheckIcon(
    active: Boolean,
) {
    // Delegates to the Material3 segmented-button icon, which shows the check mark only while
    // active is true.
    SegmentedButtonDefaults.Icon(active = active)
}

@Composable
fun SelectionRadioIcon(
    selected: Boolean,
) {
    // Only the selected state gets the primary tint; the unselected icon keeps the default content
    // color.
    if (selected) {
        Icon(
            imageVector = Icons.Outlined.RadioButtonChecked,
            contentDescription = stringResource(R.string.selected),
            tint = MaterialTheme.colorScheme.primary,
        )
    } else {
        Icon(
            imageVector = Icons.Outlined.RadioButtonUnchecked,
            contentDescription = stringResource(R.string.not_selected),
        )
    }
}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun ExpandCollapseIcon(
    expanded: Boolean,
) {
    // The same two colors feed both gradients: the Box fades vertically from transparent to the
    // background, and the icon's radial gradient reverses them so the background color sits at its
    // center.
    val colors = listOf(Color.Transparent, MaterialTheme.colorScheme.background)
    Box(
        modifier = Modifier.background(Brush.verticalGradient(colors)),
        contentAlignment = Alignment.Center,
    ) {
        // atEnd is !expanded, so a collapsed view rests at the animation's end, and changing
        // expanded plays the caret between its two states. The label names the action, so an
        // expanded view reads as collapse.
        Icon(
            painter = rememberAnimatedVectorPainter(
                AnimatedImageVector.animatedVectorResource(R.drawable.anim_caret_down),
                !expanded,
            ),
            contentDescription = stringResource(
                if (expanded) R.string.manga_info_collapse else R.string.manga_info_expand,
            ),
            modifier = Modifier.background(Brush.radialGradient(colors.asReversed())),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

@Composable
fun PreferenceSwitch(
    checked: Boolean,
) {
    // With onCheckedChange null, the switch only reflects checked and takes no input of its own,
    // so toggling must come from the surrounding row; the 16dp start padding spaces it from that
    // row's text.
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = Modifier.padding(start = 16.dp),
    )
}

@Composable
fun DownloadIcon(
    hasRemaining: Boolean,
) {
    // When nothing remains, a lock and a supporters-only label replace the download icon; both
    // variants use the same 22dp size.
    Icon(
        imageVector = if (hasRemaining) Icons.Outlined.CloudDownload else Icons.Outlined.Lock,
        contentDescription = if (hasRemaining) stringResource(R.string.garbenex_download) else stringResource(R.string.garbenex_download_supporters_only),
        modifier = Modifier.size(22.dp),
    )
}

@Composable
fun AddToLibraryIcon(
    inLibrary: Boolean,
) {
    // The label names the action: a title already in the library reads as remove, otherwise add.
    Icon(
        imageVector = if (inLibrary) Icons.Outlined.Favorite else Icons.Outlined.FavoriteBorder,
        contentDescription = if (inLibrary) {
            stringResource(R.string.garbenex_remove_from_library)
        } else {
            stringResource(R.string.add_to_library)
        },
        modifier = Modifier.size(22.dp),
    )
}

@Composable
fun PreviousChapterIcon(
    reversed: Boolean,
) {
    // The icon stays fixed while reversed swaps its label; reversed true labels skip-previous as
    // the next chapter, mirroring NextChapterIcon.
    Icon(
        imageVector = Icons.Outlined.SkipPrevious,
        contentDescription = stringResource(
            if (reversed) R.string.action_next_chapter else R.string.action_previous_chapter,
        ),
    )
}

@Composable
fun NextChapterIcon(
    reversed: Boolean,
) {
    // Mirror of PreviousChapterIcon, so in reversed mode the two buttons' labels trade places.
    Icon(
        imageVector = Icons.Outlined.SkipNext,
        contentDescription = stringResource(
            if (reversed) R.string.action_previous_chapter else R.string.action_next_chapter,
        ),
    )
}

@Composable
fun CropBorder(
    enabled: Boolean,
) {
    // Only the drawable changes between crop and crop-off; the label stays the same in both
    // states.
    Icon(
        painter = painterResource(if (enabled) R.drawable.ic_crop_24dp else R.drawable.ic_crop_off_24dp),
        contentDescription = stringResource(R.string.pref_crop_borders),
    )
}

@Composable
fun ExpandedToggle(
    expanded: Boolean,
) {
    // The null description leaves the arrow without an accessibility label; up means expanded,
    // down collapsed.
    Icon(
        imageVector = if (expanded) Icons.Outlined.KeyboardArrowUp else Icons.Outlined.KeyboardArrowDown,
        contentDescription = null,
    )
}

@Composable
fun FollowTranslationIcon(
    following: Boolean,
) {
    // Following uses linkColor() as its tint and the active-notification icon; otherwise the
    // add-notification icon in onSurfaceVariant.
    if (following) {
        Icon(
            imageVector = Icons.Outlined.NotificationsActive,
            contentDescription = stringResource(R.string.translation_follow_on),
            tint = linkColor(),
        )
    } else {
        Icon(
            imageVector = Icons.Outlined.NotificationAdd,
            contentDescription = stringResource(R.string.translation_follow_off),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
