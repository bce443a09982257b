/*
 * Shows the supporter screen, backed by a SupporterModel whose state and one-shot event flows are
 * collected here. The model is reloaded each time the screen resumes. Each non-null event opens a
 * gateway URL or pushes a BillingResultScreen, then is cleared on the model. User actions go to
 * model methods through SupporterActions.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import ir.garbenex.supporter.SupporterWallScreen

class SupporterScreen(val renew: Boolean = false) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps one model for this screen across recompositions, so renew is
        // read only when the model is first created.
        val model = rememberScreenModel { SupporterModel(renew) }
        val state by model.state.collectAsState()
        val event by model.event.collectAsState()

        LaunchedEffect(Unit) { }

        // Refreshes the supporter state whenever the screen resumes.
        LifecycleResumeEffect(Unit) {
            model.load()
            onPauseOrDispose {}
        }

        // Transient one-shots.
        LaunchedEffect(event) {
            when (val e = event) {
                is SupporterEvent.OpenGateway -> runCatching {
                    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(e.url)))
                }
                is SupporterEvent.GatewayError ->
                    navigator.push(BillingResultScreen("gateway", e.ref, e.code))
                // A null event returns before clearing, so resetting to null does not loop.
                null -> return@LaunchedEffect
            }
            // Clearing the event after handling it keeps a later recomposition from replaying it.
            model.event.value = null
        }

        // The supporter CTA is gated behind sign-in.
        if (state.showSignIn) {
            ir.garbenex.auth.SignInSheet(
                context = ir.garbenex.auth.SignInContext.SUPPORTER,
                onDismiss = model::dismissSignIn,
                onSignedIn = model::onSignedIn,
            )
        }

        SupporterContent(
            state = state,
            actions = SupporterActions(
                { navigator.pop() },
                model::select,
                model::onCtaClick,
                model::startRenew,
                model::toggleLetter,
                { navigator.push(SupporterWallScreen()) },
                model::setWallOptIn,
                model::load,
                model::consumeCheckoutError,
            ),
        )
    }
}
