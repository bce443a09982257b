/*
 * Overlays home with the release intro. The gate coroutine and the composables here share one
 * remembered ui state, which holds idle, the what's-new sheet or a coach step. Closing the sheet,
 * the coach's buttons and the gate all write that same value, and this host draws whichever one it
 * holds. Each coach step indexes CoachTarget.entries in order and cuts a rounded hole in a scrim
 * over that target's reported bounds. Step progress is also written to IntroPreferences, so it
 * outlives the screen.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.CoachTargets
import ir.garbenex.intro.IntroFlow
import ir.garbenex.intro.IntroPage
import ir.garbenex.intro.IntroPreferences
import ir.garbenex.intro.ReleaseIntroHostLambda
import ir.garbenex.intro.TargetResult
import ir.garbenex.intro.Ui
import ir.garbenex.intro.WhatsNewSheet
import ir.garbenex.intro.produceTargetResult
import ir.garbenex.intro.startIntroGate
import ir.garbenex.ui.design.GarbenexButton
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The release intro over home: once home shows, [startIntroGate] decides between nothing, the
 * what's-new sheet and the coach marks; the coach marks show while home is at the root.
 */
@Composable
fun ReleaseIntroHost(navigateHome: () -> Unit, isRoot: Boolean) {
    val context = LocalContext.current
    val prefs = remember { Injekt.get<IntroPreferences>() }
    val started = remember { mutableStateOf(false) }
    val ui = remember { mutableStateOf<Any?>(Ui.Idle) }
    // Keyed on isRoot, the gate is relaunched each time home enters or leaves the root, and it is
    // handed started and ui to read and write.
    LaunchedEffect(isRoot) { startIntroGate(isRoot, context, prefs, started, ui) }
    when (val state = ui.value) {
        // Closing the sheet stores the fixed value 84 as the seen version, goes home and starts
        // coaching from the stored step, so a coach left halfway resumes where it stopped.
        Ui.Sheet -> WhatsNewSheet {
            prefs.introSeenVersion().set(84)
            navigateHome()
            ui.value = Ui.Coach(prefs.coachStep().get())
        }
        is Ui.Coach -> if (state.step < CoachTarget.entries.size) {
            if (isRoot) CoachMark(state, prefs, ui)
        } else {
            ui.value = Ui.Idle
        }
        else -> Unit
    }
}

/** A scrim with a hole over the step's target and a tip: show me (opens the target's link) or skip. */
@Composable
private fun CoachMark(coach: Ui.Coach, prefs: IntroPreferences, ui: MutableState<Any?>) {
    // The when over the three targets has no else branch, so CoachTarget has exactly three
    // entries, and any step below that count indexes one.
    val target = CoachTarget.entries[coach.step]
    val page = when (target) {
        CoachTarget.BELL -> IntroPage.ALERTS
        CoachTarget.NEWS_TAB -> IntroPage.NEWS
        CoachTarget.VOTE_CARD -> IntroPage.VOTE
    }
    val deepLinks = LocalDeepLinkHandler.current
    val position = remember { mutableStateOf<Any?>(Offset.Zero) }
    val size = remember { mutableStateOf<Any?>(IntSize.Zero) }
    val viewport = size.value as IntSize
    val bounds by CoachTargets.bounds.collectAsState()
    val result = remember(target) { mutableStateOf<TargetResult?>(null) }
    // The hole is recomputed whenever the target, its reported bounds or the overlay's measured
    // size changes. Until the overlay is measured, the viewport is zero by zero.
    LaunchedEffect(target, bounds[target], viewport) {
        produceTargetResult(bounds[target], viewport.width.toFloat(), viewport.height.toFloat(), viewport.packedValue, target, result)
    }
    // The empty clickable, which has no indication, takes every tap, so nothing under the scrim
    // reacts while a step shows.
    Box(
        Modifier.fillMaxSize()
            .onGloballyPositioned { ReleaseIntroHostLambda(position, size, 0)(it) }
            .clickable(remember { MutableInteractionSource() }, null) {},
    ) {
        val origin = position.value as Offset
        // Offscreen compositing lets BlendMode.Clear make the hole transparent within this layer.
        // Without it, the hole would clear through to whatever lies beneath.
        Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
            drawRect(GarbenexTokens.CoachScrim)
            // Subtracting the overlay's origin moves the target into the Canvas's coordinates.
            // Example: a target at (40, 900) under an overlay at (0, 80) gets its hole at (40,
            // 820). With no result yet, the scrim has no hole.
            result.value?.bounds?.let {
                drawRoundRect(
                    color = GarbenexTokens.CoachScrim,
                    topLeft = Offset(it.left, it.top) - origin,
                    size = Size(it.width, it.bottom - it.top),
                    cornerRadius = CornerRadius(16.dp.toPx()),
                    blendMode = BlendMode.Clear,
                )
            }
        }
        Column(
            Modifier.align(Alignment.Center).padding(24.dp).fillMaxWidth()
                .background(GarbenexTokens.CoachTipBg, ir.garbenex.ui.design.GarbenexShapes.Card).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(stringResource(R.string.intro_eyebrow, coach.step + 1, CoachTarget.entries.size), fontSize = 12.sp, color = GarbenexTokens.CoachTipMuted)
            Text(stringResource(page.titleRes), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, color = GarbenexTokens.CoachTipInk)
            Text(stringResource(page.bodyRes), fontSize = 14.sp, color = GarbenexTokens.CoachTipInk)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Skip stores step 3, which equals the target count, so a coach later started from
                // the stored step fails the size check and goes idle.
                TextButton(onClick = {
                    prefs.coachStep().set(3)
                    ui.value = Ui.Idle
                }) { Text(stringResource(R.string.intro_skip), color = GarbenexTokens.CoachTipMuted) }
                // Go records the step, advances the in-memory step and then opens the target's
                // link. After the last target, the advanced step fails the size check above and
                // the coach ends.
                GarbenexButton(onClick = {
                    IntroFlow.coachDone(prefs, coach.step)
                    ui.value = Ui.Coach(coach.step + 1)
                    deepLinks.open(target.deeplink)
                }) { Text(stringResource(R.string.intro_go)) }
            }
        }
    }
}
