/*
 * Shows the outcome of a payment: a spinner while verifying, then a celebration page on success or
 * a failure page otherwise. BillingResultModel is built from the status hint and gateway code, and
 * its state flow picks which body is drawn. The screen supplies every callback, so SuccessBody and
 * FailureBody only lay out content and report taps. A local flag opens the feedback sheet from
 * either failure variant, and the ref passed in is added to that sheet's note. PrimaryButton is
 * the shared filled action used at the bottom of both bodies.
 */
package ir.garbenex.subscription

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.home.HomeScreen
import ir.garbenex.feedback.FeedbackSheet
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.CreditCardOff
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ir.garbenex.supporter.tierTitleText
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.design.goldColor
import ir.garbenex.ui.design.linkColor
import kotlin.math.abs
import tachiyomi.presentation.core.i18n.toPersianDigits

/** Result screen shown after returning from the payment gateway. The ref, when present,
 *  is handed to the "contact support" feedback sheet. */
internal class BillingResultScreen(
    val statusHint: String?,
    val ref: Long?,
    val gatewayCode: Int? = null,
) : Screen() {

    /**
     * The state comes from the screen model and drives one when branch. Navigation and sheet flags
     * stay here, and the bodies only receive lambdas.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // rememberScreenModel keeps one model across recompositions. A null statusHint is passed
        // as an empty string, while gatewayCode is forwarded unchanged.
        val model = rememberScreenModel { BillingResultModel(statusHint.orEmpty(), gatewayCode) }
        val state by model.state.collectAsState()
        // This flag is screen-local UI state. Failure bodies set it through their onClose
        // callback, and the sheet's onDismiss clears it.
        val showFeedback = remember { mutableStateOf(false) }
        // replace swaps this result screen for SupporterScreen instead of pushing it, so going
        // back from checkout does not land on this result again.
        val retryCheckout: () -> Unit = { navigator.replace(SupporterScreen()) }

        // The sheet is composed before the Box and is only present while the flag is true. The
        // note includes the ref when one exists and otherwise uses the no-ref string.
        if (showFeedback.value) {
            FeedbackSheet(
                topic = "other",
                note = ref?.let { stringResource(R.string.supporter_support_note, it.toString()) }
                    ?: stringResource(R.string.supporter_support_note_no_ref),
                onDismiss = { showFeedback.value = false },
            )
        }

        // Pops to the root first, then asks HomeScreen to switch to its Home tab. send suspends,
        // so it runs in the remembered scope. The trailing Unit makes the lambda return Unit
        // instead of the Job from launch.
        val returnHome: () -> Unit = {
            navigator.popUntilRoot()
            scope.launch { HomeScreen.openTabEvent.send(HomeScreen.Tab.Home) }
            Unit
        }
        // Recreates the hosting Activity when the context is one and does nothing otherwise. It is
        // wired to the success page's vote button.
        val refreshApp: () -> Unit = { (context as? Activity)?.recreate() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .systemBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Binding the state to s lets the GatewayError and Success branches read their
            // smart-cast fields (code, facts).
            when (val s = state) {
                BillingResultModel.State.Verifying -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                    Text(
                        text = stringResource(R.string.garbenex_billing_result_verifying),
                        modifier = Modifier.padding(top = 16.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // A plain failure has no gateway code, so the body uses the card-off icon and the
                // generic text. Back pops this screen, retry returns to checkout, and close opens
                // the feedback sheet.
                BillingResultModel.State.Failed -> FailureBody(
                    false,
                    null,
                    { navigator.pop() },
                    retryCheckout,
                    { showFeedback.value = true },
                )
                is BillingResultModel.State.GatewayError -> FailureBody(
                    true,
                    s.code,
                    { navigator.pop() },
                    retryCheckout,
                    { showFeedback.value = true },
                )
                is BillingResultModel.State.Success -> SuccessBody(
                    s.facts,
                    refreshApp,
                    returnHome,
                )
            }
        }
    }
}

/**
 * Lays out a hero area, a title, an optional subtitle, a card of three perks and two bottom
 * actions. All hero motion is driven by a single reveal value.
 */
@Composable
fun SuccessBody(facts: SuccessFacts, onVote: () -> Unit, onClose: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // Converted once and reused in both the votes perk row and the vote button label.
    val votes = facts.votes.toPersianDigits()
    // Reveal progress for the hero animation (badge pulse + confetti drop).
    val reveal = remember { Animatable(0f) }
    // The Unit key means the effect runs once when the composable enters composition, not on every
    // recomposition. reveal rises from 0 to 1 over 900 ms and then stays at 1.
    LaunchedEffect(Unit) { reveal.animateTo(1f, tween(900)) }
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Celebration hero: halo + confetti + pulsing gold badge.
        Box(Modifier.fillMaxWidth().padding(top = 20.dp).height(260.dp), contentAlignment = Alignment.Center) {
            Box(
                Modifier.size(220.dp)
                    .background(
                        Brush.radialGradient(listOf(GarbenexTokens.Gold.copy(alpha = 0.35f), Color.Transparent)),
                        CircleShape,
                    ),
            )
            // Each color is stored as the Long form of Color.value and rebuilt below with
            // Color(toULong()). That round trip reinterprets the same bits, so no color
            // information is lost.
            val confetti = listOf(
                Confetti(40f, 30f, 10f, false, GarbenexTokens.Gold.value.toLong(), 20f),
                Confetti(290f, 50f, 8f, true, scheme.primary.value.toLong(), 0f),
                Confetti(80f, 190f, 8f, true, GarbenexTokens.LinkDark.value.toLong(), 0f),
                Confetti(260f, 200f, 12f, false, GarbenexTokens.Gold.value.toLong(), 45f),
                Confetti(120f, 10f, 6f, true, GarbenexTokens.Gold.value.toLong(), 0f),
                Confetti(230f, 0f, 9f, false, scheme.primary.value.toLong(), -15f),
                Confetti(20f, 120f, 7f, false, scheme.primary.value.toLong(), 30f),
                Confetti(310f, 130f, 7f, true, GarbenexTokens.Gold.value.toLong(), 0f),
            )
            // Pieces are offset from the hero box's top-start corner. Each starts 24 dp above its
            // resting y and fades in while falling; at reveal 0.5 a piece sits 12 dp above its y
            // at half alpha.
            confetti.forEach { c ->
                Box(
                    Modifier.align(Alignment.TopStart)
                        .absoluteOffset(c.x.dp, (c.y - (1 - reveal.value) * 24f).dp)
                        .alpha(reveal.value)
                        .rotate(c.angle)
                        .size(c.size.dp)
                        .background(Color(c.color.toULong()), if (c.round) CircleShape else GarbenexShapes.Hairline),
                )
            }
            // The badge scale goes linearly from 0.6 to 1.0 with reveal. For example, reveal 0.5
            // gives 0.6 + 0.2 = 0.8.
            val s = 0.6f + 0.4f * reveal.value
            Box(
                Modifier.scale(s).size(120.dp)
                    .shadow(20.dp, GarbenexShapes.GoldBadge, ambientColor = GarbenexTokens.Gold, spotColor = GarbenexTokens.Gold)
                    .background(
                        Brush.linearGradient(
                            0f to GarbenexTokens.GoldBadgeLight, 0.55f to GarbenexTokens.Gold,
                            1f to GarbenexTokens.GoldBadgeDeep,
                        ),
                        GarbenexShapes.GoldBadge,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Outlined.WorkspacePremium, null,
                    Modifier.size(68.dp),
                    tint = GarbenexTokens.GoldInk,
                )
            }
        }

        Text(
            stringResource(R.string.supporter_success_title),
            fontSize = 26.sp,
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        // The subtitle appears only when until is non-null. A null tierCode is passed to
        // tierTitleText as an empty string.
        facts.until?.let {
            Text(
                stringResource(R.string.supporter_success_sub, tierTitleText(facts.tierCode.orEmpty()), it),
                color = scheme.onSurfaceVariant,
                fontSize = 13.5.sp,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                textAlign = TextAlign.Center,
            )
        }

        // Earned-this card.
        Column(
            Modifier.fillMaxWidth().padding(top = 20.dp)
                .clip(GarbenexShapes.Card).background(scheme.surfaceContainerLow)
                .border(1.dp, scheme.outlineVariant, GarbenexShapes.Card)
                .padding(horizontal = 14.dp, vertical = 4.dp),
        ) {
            // Pairs of icon and label. The first label embeds the already-converted vote count.
            val items = listOf(
                Icons.Outlined.HowToVote to stringResource(R.string.supporter_success_votes, votes),
                Icons.Outlined.Block to stringResource(R.string.supporter_success_no_ads),
                Icons.Outlined.Verified to stringResource(R.string.supporter_have_badge),
            )
            // A divider is drawn before every row except the first, so the three rows get two
            // dividers between them.
            items.forEachIndexed { i, (icon, label) ->
                if (i > 0) HorizontalDivider(color = scheme.outlineVariant)
                Row(
                    Modifier.fillMaxWidth().defaultMinSize(minHeight = 52.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Icon(
                        icon, null,
                        tint = goldColor(),
                    )
                    Text(label, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }

        // The outer Column fills the screen, so this weighted spacer takes the leftover height and
        // pins the two buttons to the bottom.
        Spacer(Modifier.weight(1f))
        PrimaryButton(text = stringResource(R.string.supporter_success_vote_cta, votes), onClick = onVote)
        TextButton(onClick = onClose, Modifier.fillMaxWidth().height(48.dp)) { Text(stringResource(R.string.supporter_success_close)) }
    }
}

/**
 * The isGateway flag selects the icon and body text. gatewayCode is only read when isGateway is
 * true. The three lambdas map to back, retry and the bottom text button.
 */
@Composable
fun FailureBody(isGateway: Boolean, gatewayCode: Int?, onBack: () -> Unit, onRetry: () -> Unit, onClose: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(onClick = onBack, modifier = Modifier.offset(x = 0.dp)) {
            Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
        }
        // The weighted inner column takes all height between the back button and the bottom
        // buttons and centers its content vertically.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier.size(96.dp).clip(CircleShape).background(scheme.surface)
                    .border(1.dp, scheme.outline, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (isGateway) Icons.Outlined.ErrorOutline else Icons.Outlined.CreditCardOff,
                    null,
                    Modifier.size(44.dp),
                    tint = scheme.onSurfaceVariant,
                )
            }
            Text(
                stringResource(R.string.supporter_fail_title),
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(top = 20.dp),
            )
            Text(
                stringResource(if (isGateway) R.string.supporter_gateway_body else R.string.supporter_fail_body),
                color = scheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.widthIn(max = 280.dp).padding(top = 6.dp),
                lineHeight = 22.sp,
            )
            // The gateway code is shown only when the gateway reported one.
            if (isGateway && gatewayCode != null) {
                // The absolute value is formatted by toPersianDigits, and a minus sign is appended
                // after the digits only for negative codes. For example, -12 becomes the converted
                // digits of 12 followed by "-"; 0 and positive codes get no sign.
                Text(
                    stringResource(R.string.supporter_gateway_code, abs(gatewayCode).toPersianDigits() + if (gatewayCode < 0) "-" else ""),
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 14.dp)
                        .clip(GarbenexShapes.Control).background(scheme.surface)
                        .border(1.dp, scheme.outline, GarbenexShapes.Control)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }

            // This card is shown for both failure variants, whatever the gateway code.
            Row(
                Modifier.fillMaxWidth().padding(top = 20.dp)
                    .clip(GarbenexShapes.Card).background(scheme.surfaceContainerLow)
                    .border(1.dp, scheme.outlineVariant, GarbenexShapes.Card)
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    Icons.Outlined.AccountBalanceWallet, null,
                    Modifier.size(20.dp),
                    tint = linkColor(),
                )
                Text(
                    stringResource(R.string.supporter_refund_line),
                    fontSize = 13.sp,
                    lineHeight = 22.sp,
                    modifier = Modifier,
                )
            }
        }

        // Sits below the weighted column, so it stays at the bottom of the screen.
        PrimaryButton(text = stringResource(R.string.supporter_retry), onClick = onRetry)
        TextButton(onClick = onClose, Modifier.fillMaxWidth().height(48.dp)) { Text(stringResource(R.string.supporter_close)) }
    }
}

/**
 * A full-width, 48 dp tall filled action. The clip comes before clickable, so the press indication
 * stays inside the row shape.
 */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Box(
        Modifier.fillMaxWidth().height(48.dp)
            .clip(GarbenexShapes.Row)
            .background(scheme.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = scheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
    }
}
