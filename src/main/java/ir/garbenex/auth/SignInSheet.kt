/*
 * Shows a bottom sheet that asks the user to sign in. The sheet's text and lead graphic depend on
 * the SignInContext and subject it is given. SignInSheet picks a SignInCopy for the context and
 * reports the sheet to SignInAnalytics. It draws SignInLead, the title, the body text, a sign-in
 * button, a "not now" button and a reassurance line. Pressing the button passes a pending action
 * and onSignedIn to PendingActions.arm, closes the sheet, and then runs onSignInAction or pushes
 * AuthFlowScreen.
 */
package ir.garbenex.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.rounded.HowToVote
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.ObTextButton
import ir.garbenex.ui.design.GarbenexBottomSheet
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * ترغیب ورود — BottomSheet با هرو،
 * قاببِ كاور با نشان زنگ (Follow)، تیتر پويا، متن، CTA، «فعلاً نه»، اطمینان‌بخش.
 */
@Composable
fun SignInSheet(
    context: SignInContext,
    onDismiss: () -> Unit,
    onSignedIn: () -> Unit,
    subject: SignInSubject = SignInSubject.None,
    /**
     * کنشی که بعدِ ورود باید خودکار اجرا بشه.
     */
    pendingAction: PendingAction.Run? = null,
    resumeMessage: String = "",
    /**
     * جایگزینِ ناوبریِ پيشفرضِ CTA.
     */
    onSignInAction: (() -> Unit)? = null,
) {
    val navigator = LocalNavigator.current
    // The when has no else branch, so it must cover every SignInContext value. Adding a new
    // context will not compile until it gets a branch here.
    val copy: SignInCopy = when (context) {
        SignInContext.FOLLOW -> {
            // Only a Manga subject gives a title to put in the heading. Any other subject,
            // including None, uses the generic title with no arguments.
            val manga = subject as? SignInSubject.Manga
            if (manga != null) {
                SignInCopy(
                    R.string.garbenex_signin_follow_title, listOf(manga.title),
                    R.string.garbenex_signin_follow_body, SignInLead.FOLLOW,
                )
            } else {
                SignInCopy(
                    R.string.garbenex_signin_follow_title_generic, emptyList(),
                    R.string.garbenex_signin_follow_body, SignInLead.FOLLOW,
                )
            }
        }
        // The literal 3 is turned into Persian digits and passed as the only title argument.
        SignInContext.VOTE -> SignInCopy(
            R.string.garbenex_signin_vote_title,
            listOf(3.toPersianDigits()),
            R.string.garbenex_signin_vote_body, SignInLead.VOTE,
        )
        SignInContext.PERSONAL_ALERTS -> SignInCopy(
            R.string.garbenex_signin_alerts_title, emptyList(),
            R.string.garbenex_signin_alerts_body, SignInLead.PERSONAL_ALERTS,
        )
        SignInContext.SUPPORTER -> SignInCopy(
            R.string.garbenex_signin_supporter_title, emptyList(),
            R.string.garbenex_signin_supporter_body, SignInLead.SUPPORTER,
        )
        SignInContext.CHAPTER_GATE -> SignInCopy(
            R.string.garbenex_signin_gate_title, emptyList(),
            R.string.garbenex_signin_gate_body, SignInLead.CHAPTER_GATE,
        )
    }

    val scheme = MaterialTheme.colorScheme

    // Keying on Unit makes sheetShown run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        SignInAnalytics.sheetShown(context, resumeMessage)
    }
    // This is remembered per onDismiss, so the same lambda is reused across recompositions. It is
    // the only path that reports sheetDismissed: it backs both the sheet's dismiss request and the
    // "not now" button.
    val dismiss = remember(onDismiss) {
        {
            SignInAnalytics.sheetDismissed(context)
            onDismiss()
        }
    }

    GarbenexBottomSheet(onDismissRequest = dismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SignInLead(copy.lead, subject)
            Spacer(Modifier.height(16.dp))
            // titleArgs is spread into the format arguments. For the FOLLOW case with a manga, the
            // list holds one item, the manga title.
            Text(
                stringResource(copy.titleRes, *copy.titleArgs.toTypedArray()),
                color = scheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center, lineHeight = 28.sp,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(copy.bodyRes), color = scheme.onSurfaceVariant,
                fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 21.sp,
            )
            Spacer(Modifier.height(18.dp))
            // This 48dp row is the main sign-in button. The clip comes before the background so
            // the fill follows GarbenexShapes.Row.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp).clip(GarbenexShapes.Row)
                    .background(scheme.primary)
                    .clickable {
                        // بدونِ کنشِ آماده، کنشِ پيشفرضِ همين context ساخته مي‌شه.
                        val resume = pendingAction
                            ?: PendingAction.Run(context, PendingMessages.default_(context, subject)) { }
                        // When the caller gave no pendingAction, a default Run is built for this
                        // context and subject with an empty body. Either way, it is handed to arm
                        // together with onSignedIn before the sheet closes and navigation starts.
                        PendingActions.arm(resume, onSignedIn)
                        // This calls onDismiss directly, not dismiss, so choosing sign-in does not
                        // report sheetDismissed.
                        onDismiss()
                        // A caller-supplied onSignInAction replaces the navigation. Otherwise
                        // AuthFlowScreen(false) is pushed, and nothing is pushed when no navigator
                        // is in scope.
                        if (onSignInAction != null) onSignInAction()
                        else navigator?.push(AuthFlowScreen(false))
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Smartphone, null, modifier = Modifier.size(20.dp), tint = scheme.onPrimary)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.garbenex_signin_cta), color = scheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
            }
            Spacer(Modifier.height(6.dp))
            ObTextButton(stringResource(R.string.garbenex_signin_not_now), dismiss)
            // No fillMaxWidth here, so the row wraps its content. The Column's horizontal
            // alignment then centres it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Lock, null, modifier = Modifier.size(15.dp), tint = scheme.onSurfaceVariant)
                Text(stringResource(R.string.garbenex_signin_reassure), color = scheme.onSurfaceVariant, fontSize = 11.5.sp)
            }
        }
    }
}

/**
 * Draws the graphic above the title. FOLLOW gets the cover frame; every other lead gets an icon in
 * a 64dp tinted tile.
 */
@Composable
fun SignInLead(lead: SignInLead, subject: SignInSubject) {
    val scheme = MaterialTheme.colorScheme
    if (lead == SignInLead.FOLLOW) {
        // The cover URL is used only when the subject is a Manga. Otherwise FollowLead gets null
        // and shows an empty frame.
        FollowLead((subject as? SignInSubject.Manga)?.coverUrl)
        return
    }
    // FOLLOW has already returned, so the else branch only serves PERSONAL_ALERTS, which gets the
    // bell icon.
    val icon = when (lead) {
        SignInLead.VOTE -> Icons.Rounded.HowToVote
        SignInLead.SUPPORTER -> Icons.Rounded.WorkspacePremium
        SignInLead.CHAPTER_GATE -> Icons.Outlined.LockOpen
        else -> Icons.Rounded.Notifications
    }
    Box(
        modifier = Modifier.size(64.dp).background(scheme.primaryContainer, GarbenexShapes.Sub),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, null, modifier = Modifier.size(34.dp), tint = scheme.onPrimaryContainer)
    }
}

/** قاببِ فالو: كاور + نشان زنگ روی گوشهٔ پايين. */
@Composable
fun FollowLead(coverUrl: String?) {
    val scheme = MaterialTheme.colorScheme
    // The outer Box takes its size from the 72×102dp cover, the larger child. The badge is then
    // placed relative to that frame.
    Box(contentAlignment = Alignment.TopStart) {
        // The background colour stays visible as a placeholder when there is no cover or the image
        // has not loaded.
        Box(
            modifier = Modifier.size(width = 72.dp, height = 102.dp).clip(GarbenexShapes.Control)
                .background(scheme.surfaceContainerHigh),
        ) {
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl, contentDescription = null,
                    modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop,
                )
            }
        }
        // absoluteOffset ignores layout direction, so the badge moves 10dp left and 8dp down even
        // in right-to-left layouts. This makes it hang below the cover's bottom edge. The
        // surface-coloured circle with 3dp padding leaves an accent circle of 42 − 2·3 = 36dp,
        // framed by a 3dp ring.
        Box(
            modifier = Modifier.align(Alignment.BottomEnd).absoluteOffset(x = (-10).dp, y = 8.dp)
                .size(42.dp).background(scheme.surface, CircleShape).padding(3.dp)
                .background(GarbenexTokens.Accent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Rounded.Notifications, null, modifier = Modifier.size(20.dp), tint = scheme.onPrimary)
        }
    }
}
