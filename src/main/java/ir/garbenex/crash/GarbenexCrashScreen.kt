/*
 * Draws a full-screen crash view from a CrashScreenState: an accent-gradient mark, a title, an
 * upload status card, a follow-up prompt, the error code and two full-width actions. The screen
 * reads only state.upload, state.isGuest and state.errorCode, and holds no upload or copy logic of
 * its own. Taps go straight out through onRestart, onSignIn and onCopy. The copy action also shows
 * a confirmation snackbar, using a host state and coroutine scope that are remembered across
 * recompositions. StatusCard turns each CrashUploadState into one icon and one message, and
 * FollowUpLine adds a sign-in link only for guests.
 */
package ir.garbenex.crash

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.outlined.CloudDone
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SentimentDissatisfied
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Full-screen crash interface. Renders the shared [CrashScreenState] with the upload status,
 * a follow-up prompt, the error code and actions to restart or copy the crash details.
 */
@Composable
internal fun GarbenexCrashScreen(state: CrashScreenState, onRestart: () -> Unit, onSignIn: () -> Unit, onCopy: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // remember keeps one host across recompositions. Without it, a change such as upload moving
    // from PENDING to SENT would create a new host and drop a snackbar that is already showing.
    val snackbarHost = remember { SnackbarHostState() }
    // showSnackbar suspends, so it needs a coroutine. This scope belongs to the composition and is
    // cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    // stringResource can only be called from composable code, and the click lambda below is not
    // composable, so the message is resolved here and captured.
    val copiedToClipboard = stringResource(R.string.garbenex_crash_copied)

    // The Box stacks the SnackbarHost over the scrolling column, so the snackbar stays pinned to
    // the bottom however far the content is scrolled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scheme.background, RectangleShape),
    ) {
        // The system-bar insets are applied before verticalScroll, so content scrolls inside the
        // area between the bars. Scrolling lets everything fit on short screens or with large font
        // scales.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(64.dp))

            // Hero mark — gradient square with the broken-mood glyph.
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .background(GarbenexTokens.accentGradient(), GarbenexShapes.Dock),
                contentAlignment = Alignment.Center,
            ) {
                // The content description is null because the title text below carries the
                // meaning; the glyph is decorative.
                Icon(
                    imageVector = Icons.Outlined.SentimentDissatisfied,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = scheme.onPrimary,
                )
            }

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.garbenex_crash_title),
                color = scheme.onSurface,
                fontSize = 23.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(18.dp))

            // Upload status + follow-up prompt.
            StatusCard(state.upload)
            Spacer(Modifier.height(12.dp))
            // isGuest chooses the prompt. onSignIn is passed through, but FollowUpLine only wires
            // it up when isGuest is true.
            FollowUpLine(state.isGuest, onSignIn)

            Spacer(Modifier.height(14.dp))
            // The format string gets two arguments, in this order: the error code, then a fixed
            // version text. The resource must declare two placeholders to match.
            Text(
                text = stringResource(R.string.garbenex_crash_code, state.errorCode, "1.17.0"),
                color = scheme.onSurfaceVariant,
                fontSize = 12.sp,
            )

            Spacer(Modifier.height(28.dp))

            // Primary — restart again.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(scheme.primary, GarbenexShapes.Tile)
                    .clickable(onClick = onRestart),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and label use onPrimary to contrast with the primary fill. Because
                // clickable sits on the Row, the whole 52dp bar is the tap target, not just the
                // text.
                Icon(Icons.Filled.RestartAlt, contentDescription = null, modifier = Modifier.size(19.dp), tint = scheme.onPrimary)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.garbenex_crash_restart_again), color = scheme.onPrimary, fontSize = 15.5.sp, fontWeight = FontWeight.ExtraBold)
            }

            Spacer(Modifier.height(10.dp))

            // Secondary — copy the crash details and confirm with a snackbar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .border(1.dp, scheme.outline, GarbenexShapes.Tile)
                    .clickable {
                        // onCopy runs synchronously first, and only then is the confirmation
                        // queued. The snackbar appears whatever onCopy did.
                        onCopy()
                        // showSnackbar suspends until the snackbar is dismissed. Repeated taps
                        // therefore queue snackbars in the host, one after another, rather than
                        // stacking them.
                        scope.launch { snackbarHost.showSnackbar(copiedToClipboard) }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Outlined.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp), tint = scheme.onSurface)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.garbenex_crash_copy), color = scheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }

            Spacer(Modifier.height(24.dp))
        }

        // The host is declared after the Column, so it draws on top. It sits outside the column's
        // insets, so it applies its own navigation-bar padding.
        SnackbarHost(
            hostState = snackbarHost,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(16.dp),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}

/** Upload status card. */
@Composable
fun StatusCard(state: CrashUploadState) {
    val scheme = MaterialTheme.colorScheme
    // Only SENT counts as success. PENDING and QUEUED both fall back to the neutral theme colours.
    val cloud = state == CrashUploadState.SENT
    val accent = if (cloud) GarbenexTokens.Success else scheme.onSurfaceVariant
    // When the report is sent, the tile uses the success colour at 10% alpha for its fill and 35%
    // for its border. Otherwise it uses the theme's surface and outline-variant tokens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (cloud) GarbenexTokens.Success.copy(alpha = 0.10f) else scheme.surfaceContainerLow, GarbenexShapes.Tile)
            .border(1.dp, if (cloud) GarbenexTokens.Success.copy(alpha = 0.35f) else scheme.outlineVariant, GarbenexShapes.Tile)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (state) {
            // The spinner uses primary rather than accent, because accent is neutral for every
            // state except SENT.
            CrashUploadState.PENDING -> CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp, color = scheme.primary)
            CrashUploadState.SENT -> Icon(Icons.Outlined.CloudDone, contentDescription = null, modifier = Modifier.size(22.dp), tint = accent)
            // QUEUED shows a cloud-off icon in the neutral tone: the report has not reached the
            // server yet.
            CrashUploadState.QUEUED -> Icon(Icons.Outlined.CloudOff, contentDescription = null, modifier = Modifier.size(22.dp), tint = accent)
        }
        // This when is an expression, so it must name every CrashUploadState. Any new value has to
        // be mapped here for the code to compile.
        Text(
            text = stringResource(
                when (state) {
                    CrashUploadState.PENDING -> R.string.garbenex_crash_sending
                    CrashUploadState.SENT -> R.string.garbenex_crash_sent
                    CrashUploadState.QUEUED -> R.string.garbenex_crash_queued
                },
            ),
            color = scheme.onSurface,
            fontSize = 12.5.sp,
            lineHeight = 18.sp,
        )
    }
}

/** Follow-up nudge — text flips between a signed-in and a guest prompt; guests get a sign-in link. */
@Composable
fun FollowUpLine(isGuest: Boolean, onSignIn: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Guests see a person icon; signed-in users see a notifications icon.
        Icon(
            imageVector = if (isGuest) Icons.Outlined.Person else Icons.Outlined.Notifications,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = scheme.onSurfaceVariant,
        )
        // weight(1f) gives the prompt the remaining width so it wraps instead of pushing the
        // sign-in link off the row.
        Text(
            text = stringResource(if (isGuest) R.string.garbenex_crash_followup_guest else R.string.garbenex_crash_followup_user),
            modifier = Modifier.weight(1f),
            color = scheme.onSurfaceVariant,
            fontSize = 12.5.sp,
        )
        // Signed-in users get no link, and the row then holds only the icon and the prompt.
        if (isGuest) {
            // clickable comes before padding, so the tappable area includes the 8dp padding on
            // every side and is larger than the visible text.
            Text(
                text = stringResource(R.string.garbenex_crash_sign_in),
                modifier = Modifier
                    .clickable(onClick = onSignIn)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                color = scheme.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }
}
