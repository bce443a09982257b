/*
 * Builds the home screen's note cards from shared pieces. NoteFrame gives the padded, clipped card
 * surface, NoteHeader draws an initials avatar beside an author line and a caller-supplied meta
 * row, and NoteBody shows text cut at a given line count. TeamNoteCard keeps an expanded flag in
 * rememberSaveable, so it survives recreation, and flips it on each tap of the card; its recency
 * button passes the note to onOpen. WelcomeCard uses the same parts with no click handler, so it
 * has no expand toggle.
 */
package ir.garbenex.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R
import ir.garbenex.translation.recencyText
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card
import tachiyomi.presentation.core.i18n.stringResource

/** متن یادداشت با برش در [maxLines] سطر. */
@Composable
internal fun NoteBody(text: String, maxLines: Int) {
    Text(
        text = text,
        fontSize = 14.sp,
        lineHeight = 26.sp,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.padding(top = 10.dp)
    )
}

/** قاب مشترک کارت‌های یادداشت؛ اگر [onClick] داده شود کل کارت قابل کلیک است. */
@Composable
internal fun NoteFrame(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters here. The first padding sits outside the clipped shape, while the
    // click area and the size animation cover only the clipped card. The last 16dp padding spaces
    // the content inside the card. clickable is added only when onClick is given, so cards without
    // a handler get no ripple and no click semantics.
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(GarbenexShapes.Card)
            .p1Card()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .animateContentSize()
            .padding(16.dp)
    ) {
        content()
    }
}

/** سطر سرِ کارت: آواتار با حروف اول، نام و زیرِ آن ردیفِ [meta]. */
@Composable
internal fun NoteHeader(initials: String, author: String, meta: @Composable () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(GarbenexTokens.FounderAvatar, GarbenexShapes.Pill),
            contentAlignment = Alignment.Center
        ) {
            Text(initials, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
        }
        // weight(1f) gives the name column the row width left after the 40dp avatar and the 10dp
        // gap, so a long name stays on its single line instead of pushing the avatar aside.
        Column(modifier = Modifier.weight(1f)) {
            Text(author, fontSize = 13.5.sp, fontWeight = FontWeight.ExtraBold, maxLines = 1)
            Row(verticalAlignment = Alignment.CenterVertically) {
                meta()
            }
        }
    }
}

/** کارت یادداشت تیم؛ با کلیک روی کارت باز و بسته می‌شود. */
@Composable
internal fun TeamNoteCard(
    view: TeamNoteView,
    onOpen: (TeamNoteView) -> Unit,
    modifier: Modifier = Modifier
) {
    val scheme = MaterialTheme.colorScheme
    var expanded by rememberSaveable { mutableStateOf(false) }
    NoteFrame(modifier = modifier, onClick = { expanded = !expanded }) {
        NoteHeader(view.initial, view.author) {
            // The button has its own click handler, so a tap on it calls onOpen rather than
            // toggling the card's expansion.
            TextButton(onClick = { onOpen(view) }) {
                // A null recency gives an empty label through orEmpty().
                Text(view.recency?.let { recencyText(it) }.orEmpty(), color = scheme.primary, fontSize = 12.sp)
            }
        }
        // Int.MAX_VALUE lifts the line cap when expanded. Collapsed cards stop at three lines,
        // and only then does the ellipsis show.
        NoteBody(view.body, if (expanded) Int.MAX_VALUE else 3)
    }
}

@Composable
internal fun WelcomeCard(
    name: String,
    firebaseKey: String,
    owner: String,
    dailyTimes: Int,
    modifier: Modifier = Modifier
) {
    // owner fills the avatar initials, firebaseKey fills the author line, and dailyTimes is passed
    // as the body's line cap. The header's meta row is left empty.
    NoteFrame(modifier = modifier) {
        NoteHeader(owner, firebaseKey) {}
        NoteBody(stringResource(R.string.home_c_note_welcome_sub, name), dailyTimes)
    }
}
