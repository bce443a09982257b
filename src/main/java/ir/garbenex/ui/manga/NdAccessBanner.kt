/*
 * Builds an action row with a wide primary button and two 48dp square buttons, chosen from three
 * flags the caller supplies. isReported and isActive set the primary label, isFree marks the
 * bookmark square as selected, and isActive decides which callback the last square fires.
 * NdSquareButton takes care of the selected or unselected colours and passes the tint down to
 * whatever icon it holds.
 */
package ir.garbenex.ui.manga

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.ui.design.GarbenexShapes

import tachiyomi.presentation.core.i18n.stringResource

@Composable
fun NdActionsRow(
    isFree: Boolean,
    isActive: Boolean,
    isReported: Boolean,
    onPrimaryClick: () -> Unit,
    onFirstClick: () -> Unit,
    onFreeClick: () -> Unit,
    onOtherClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The weight of 1f lets this button fill all the width left after the two fixed 48dp
        // squares and the 10dp gaps.
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            shape = GarbenexShapes.Row,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(19.dp),
            )
            Spacer(Modifier.width(6.dp))
            // The order matters, because isReported wins over isActive. For example,
            // isReported=true with isActive=false still shows the continue label, while
            // isReported=false with isActive=false shows the read-free label.
            val label = when {
                isReported -> stringResource(R.string.report_success_continue)
                !isActive -> stringResource(R.string.garbenex_read_free)
                else -> stringResource(R.string.garbenex_start_reading)
            }
            Text(label, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
        }
        // This square is highlighted only when isFree is true, and it always calls onFirstClick.
        NdSquareButton(
            onClick = onFirstClick,
            selected = isFree,
            content = {
                Icon(
                    Icons.Filled.Bookmark,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                )
            },
        )
        // The callback is picked at each composition, so isActive=true sends taps to onFreeClick
        // and false sends them to onOtherClick. This square is never shown as selected.
        NdSquareButton(
            onClick = if (isActive) onFreeClick else onOtherClick,
            selected = false,
            content = {
                Icon(
                    Icons.Filled.NavigateNext,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
            },
        )
    }
}

@Composable
fun NdSquareButton(
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Field
    // The selected style uses a 10% primary fill, a 40% primary border and a full primary tint.
    // The unselected style falls back to surfaceVariant, outline and onSurfaceVariant.
    val container = when {
        selected -> scheme.primary.copy(alpha = 0.1f)
        else -> scheme.surfaceVariant
    }
    val border = when {
        selected -> scheme.primary.copy(alpha = 0.4f)
        else -> scheme.outline
    }
    val tint = when {
        selected -> scheme.primary
        else -> scheme.onSurfaceVariant
    }
    // clip comes first, so the background drawn with RectangleShape and the click ripple are both
    // cut to the Field shape. The border is drawn with the same shape, so it lines up with the
    // clipped edge.
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(shape)
            .background(container, RectangleShape)
            .border(width = 1.5.dp, color = border, shape = shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Icons in content that set no tint of their own pick up this colour through
        // LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides tint) {
            content()
        }
    }
}
