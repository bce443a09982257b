/*
 * Shared Compose building blocks for the news screens: a cover image, a one-line meta label,
 * selectable buttons, tabs and pills, a list row, a skeleton block and an empty or error state
 * panel. NewsRowItem is the main composite: it draws an ArticleImage thumbnail beside a title and
 * a MetaText line, with an optional badge before that line. MetaText turns structured MetaPart
 * groups into localized strings when it composes, so callers pass data rather than formatted text.
 * None of these functions holds state. Selection and clicks come in as parameters and go back out
 * through callbacks, so the caller owns which item is selected.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.MetaDot
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** Cover image; shown faded and desaturated when [dimmed]. */
@Composable
internal fun ArticleImage(url: String?, modifier: Modifier = Modifier, dimmed: Boolean = false) {
    // The Box paints the surfaceContainer colour behind the image, so a null, blank or
    // still-loading URL shows a flat placeholder of the same size instead of an empty gap.
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.surfaceContainer, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // isNullOrBlank covers both null and whitespace-only URLs, so no image request is started
        // for either.
        if (!url.isNullOrBlank()) {
                    // Crop fills the caller-sized box and trims overflow. The box size comes
                    // entirely from the modifier passed in, for example 96 by 72 dp from
                    // NewsRowItem.
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alpha = if (dimmed) 0.7f else 1f,
                        colorFilter = if (dimmed) {
                            // The fourth row of the matrix passes alpha through unchanged. The
                            // fade in the dimmed state therefore comes only from the 0.7 alpha
                            // argument, not from this filter.
                            ColorFilter.colorMatrix(
                                ColorMatrix(
                                    floatArrayOf(
                                        0.4491f, 0.5005f, 0.0504f, 0f, 0f,
                                        0.1491f, 0.8005f, 0.0504f, 0f, 0f,
                                        0.1491f, 0.5005f, 0.3504f, 0f, 0f,
                                        0f, 0f, 0f, 1f, 0f,
                                    ),
                                ),
                            )
                        } else {
                            // With no filter, a non-dimmed image keeps its original colours.
                            null
                        },
                    )
        }
    }
}

/** One line of meta groups; groups are separated by a dot, parts inside a group by a dash. */
@Composable
fun MetaText(list: List<List<MetaPart>>, modifier: Modifier, fontSize: TextUnit = 12.sp) {
    // Text and dots sit in one Row centred vertically, so the dot lines up with the middle of the
    // text whatever fontSize is passed.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // An empty list draws nothing, and a group with no parts still draws an empty Text.
        list.forEachIndexed { index, parts ->
            if (index > 0) {
                // The dot goes before every group except the first, so three groups get two dots.
                MetaDot()
            }
            // Each part is resolved to a string here, inside composition, so these labels follow
            // the current locale resources. The parts are then joined with a spaced en dash. For
            // example, [Source("X"), Ago(HOURS, 3)] becomes "X – " followed by the hours string
            // filled with 3 passed through toPersianDigits.
            val text = parts.map { part ->
                when (part) {
                    is MetaPart.Source -> part.name
                    // Team is compared as a single object, while the other variants are matched by
                    // type and carry their own data.
                    MetaPart.Team -> stringResource(R.string.news_team_name)
                    is MetaPart.Ago -> when (part.unit) {
                        AgoUnit.NOW -> stringResource(R.string.news_ago_now)
                        // HOURS, DAYS and WEEKS insert the count n into a format string, while NOW
                        // and YESTERDAY use fixed strings and ignore n.
                        AgoUnit.HOURS -> stringResource(R.string.news_ago_hours, part.n.toPersianDigits())
                        AgoUnit.YESTERDAY -> stringResource(R.string.news_ago_yesterday)
                        AgoUnit.DAYS -> stringResource(R.string.news_ago_days, part.n.toPersianDigits())
                        AgoUnit.WEEKS -> stringResource(R.string.news_ago_weeks, part.n.toPersianDigits())
                    }
                    is MetaPart.Date -> part.text
                    is MetaPart.ShortDate -> part.text
                    is MetaPart.Minutes -> stringResource(R.string.news_read_minutes, part.n.toPersianDigits())
                }
            }.joinToString(" \u2013 ")
            // weight with fill = false lets each group shrink when the row is too narrow, so it
            // ellipsizes instead of pushing later groups off screen, but it never stretches to
            // take extra space. Line height scales with size: 12sp gives 19.2sp, and the 11sp used
            // by rows gives 17.6sp.
            Text(
                text,
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = fontSize,
                lineHeight = fontSize * 1.6f,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * A button with two looks, filled with the primary colour when selected and outlined otherwise. It
 * is at least 48dp tall and at least minWidth wide.
 */
@Composable
fun NewsButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minWidth: Dp = 0.dp,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Row
    // Modifier order matters here. clip comes before background and clickable, so both the fill
    // and the press ripple stay inside the shape. padding comes last, so the 18dp side padding is
    // part of the clickable area.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = minWidth, minHeight = 48.dp)
            .clip(shape)
            .background(if (selected) scheme.primary else Color.Transparent)
            .then(
                if (selected) {
                    // A selected button has no border, so its edge is just the primary fill.
                    Modifier
                } else {
                    Modifier.border(1.dp, scheme.outline, shape)
                },
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            color = if (selected) scheme.onPrimary else scheme.onSurface,
        )
    }
}

/**
 * Equal-width tabs inside a bordered track. Only the index equal to selectedIndex is highlighted,
 * so a value outside 0 until options.size leaves every tab unselected.
 */
@Composable
fun NewsSegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(GarbenexShapes.Row)
            .background(scheme.surface)
            .border(1.dp, scheme.outlineVariant, GarbenexShapes.Row)
            .padding(4.dp),
    ) {
        // onSelect gets the tab's position in options, not its label, so duplicate labels can
        // still be told apart.
        options.forEachIndexed { i, label ->
            val sel = i == selectedIndex
            // weight(1f) on every tab splits the track width evenly. selectable with Role.Tab also
            // gives each tab selected and tab semantics for accessibility services.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(GarbenexShapes.Control)
                    .background(if (sel) scheme.primaryContainer else Color.Transparent)
                    .selectable(selected = sel, role = Role.Tab, onClick = { onSelect(i) }),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    fontSize = 13.5.sp,
                    fontWeight = if (sel) FontWeight.ExtraBold else FontWeight.Bold,
                    color = if (sel) scheme.onPrimaryContainer else scheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * A compact selectable chip. An optional colour dot can be drawn before the label.
 */
@Composable
fun NewsPill(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    dot: Color? = null,
) {
    val scheme = MaterialTheme.colorScheme
    Box(
        modifier = modifier
            .height(34.dp)
            .clip(GarbenexShapes.Pill)
            .background(if (selected) scheme.primaryContainer else Color.Transparent)
            .then(
                if (selected) Modifier else Modifier.border(1.dp, scheme.outline, GarbenexShapes.Pill),
            )
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The 6dp dot only appears when a colour is given, and the Row's 6dp spacing then
            // separates it from the label.
            if (dot != null) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(dot),
                )
            }
            Text(
                label,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = if (selected) scheme.onPrimaryContainer else scheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}

/**
 * A tappable list row with a thumbnail and text. The whole row, padding included, is the click
 * target, and it is at least 64dp tall.
 */
@Composable
fun NewsRowItem(
    title: AnnotatedString,
    imageUrl: String?,
    meta: List<List<MetaPart>>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    thumbSize: DpSize = DpSize(96.dp, 72.dp),
    badge: String? = null,
    dimImage: Boolean = false,
    topAligned: Boolean = false,
) {
    val scheme = MaterialTheme.colorScheme
    // topAligned pins the thumbnail and text to the top instead of centring them, which matters
    // once the title wraps to two lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = if (topAligned) Alignment.Top else Alignment.CenterVertically,
    ) {
        // The thumbnail size is fixed by thumbSize, 96 by 72 dp by default, and clipped to the
        // Field shape. Because ArticleImage fills its background first, an empty URL still takes
        // up this space.
        ArticleImage(
            url = imageUrl,
            modifier = Modifier.size(thumbSize.width, thumbSize.height).clip(GarbenexShapes.Field),
            dimmed = dimImage,
        )
        // weight(1f) gives the text column all the width left after the thumbnail and the 12dp
        // gap.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                title,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.8.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The badge and the meta line share one row, so the badge always comes first and the
            // meta text takes whatever width remains.
            Row(modifier = Modifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                if (badge != null) {
                    Text(
                        badge,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .clip(GarbenexShapes.Small)
                            .background(scheme.primaryContainer)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = scheme.onPrimaryContainer,
                    )
                }
                // weight(1f) here gives MetaText a bounded width, so its groups can ellipsize
                // instead of overflowing past the row's end.
                MetaText(list = meta, modifier = Modifier.weight(1f), fontSize = 11.sp)
            }
        }
    }
}


/**
 * App-wide soft skeleton placeholder block.
 */
@Composable
fun SkeletonBlock(modifier: Modifier = Modifier) {
    // The block has no size of its own, so the caller must set width and height through the
    // modifier, or it collapses to zero.
    Box(
        modifier = modifier
            .clip(GarbenexShapes.Small)
            .background(MaterialTheme.colorScheme.surfaceContainer),
    )
}

/**
 * A centred panel with an icon in a 120dp circle, a title, a subtitle and an optional slot for
 * actions. topPadding controls how far down the screen it starts.
 */
@Composable
fun NewsStateMessage(
    icon: ImageVector,
    iconColor: Color,
    iconBg: Color,
    title: String,
    sub: String,
    modifier: Modifier = Modifier,
    topPadding: Dp = 56.dp,
    content: @Composable ColumnScope.() -> Unit = {},
) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = topPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(iconBg),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(52.dp),
                tint = iconColor,
            )
        }
        Spacer(Modifier.height(18.dp))
        // The title has no explicit colour, so it uses the ambient content colour.
        Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
        // widthIn caps the subtitle at 280dp, so on wide screens the text wraps into a narrow
        // centred block.
        Text(
            text = sub,
            fontSize = 13.sp,
            lineHeight = 20.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 6.dp).widthIn(max = 280.dp),
        )
        // The caller's content goes into its own centred column 18dp below the subtitle. With the
        // default empty lambda only that padding remains.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = 18.dp),
        ) {
            content()
        }
    }
}
