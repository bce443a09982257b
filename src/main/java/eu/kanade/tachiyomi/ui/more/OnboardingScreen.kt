/*
 * Renders the first-run onboarding from OnboardingModel's state: a spinner while loading, then the
 * welcome, genre and now-translating steps as the model moves through them. Three effects tie the
 * model to navigation. A sign-in request pushes the sign-in flow, each change at the top of the
 * stack asks the model to check sign-in again, and a finished state pops this screen.
 */
package eu.kanade.tachiyomi.ui.more

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.onboarding.GenresStep
import ir.garbenex.onboarding.NowTranslatingStep
import ir.garbenex.onboarding.OnboardingModel
import ir.garbenex.onboarding.WelcomeStep

/**
 * The first-run onboarding: welcome, optional sign-in, genre picks and the titles being
 * translated. It leaves once the model sets [OnboardingModel.State.finished].
 */
class OnboardingScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps one model for this screen while it is on the stack, so the
        // state survives the sign-in flow pushed over it.
        val model = rememberScreenModel { OnboardingModel() }
        val state by model.state.collectAsState()
        // Sign-in asked from the welcome step opens the sign-in flow, which leaves right after sign-in.
        LaunchedEffect(state.showAuth) {
            if (state.showAuth) {
                // The model hears first, then the flow is pushed; the effect reruns only when
                // showAuth changes.
                model.authShown()
                navigator.push(AuthFlowScreen(true))
            }
        }
        // Back on this screen (also after the sign-in flow), a new sign-in moves the flow on.
        LaunchedEffect(navigator.lastItem) {
            // Keyed on the top of the stack, which changes on each push and pop; the identity
            // check skips the run caused by this screen's own push, and the first composition also
            // runs it.
            if (navigator.lastItem === this@OnboardingScreen) model.refreshSignIn()
        }
        LaunchedEffect(state.finished) {
            // Any non-null finished value pops, whatever it holds.
            if (state.finished != null) navigator.pop()
        }
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            when (state.step) {
                OnboardingModel.Step.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                OnboardingModel.Step.WELCOME -> WelcomeStep(state, model)
                OnboardingModel.Step.GENRES -> GenresStep(state, model)
                OnboardingModel.Step.NOW_TRANSLATING -> NowTranslatingStep(state, model) { item ->
                    Toast.makeText(context, context.getString(R.string.garbenex_ob_toast_notifs_on, item.title), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
