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

/** Result screen shown after returning from the payment gateway. The ref, when present,
 *  is handed to the "contact support" feedback sheet. */
internal class BillingResultScreen(
    val statusHint: String?,
    val ref: Long?,
    val gatewayCode: Int?,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Only the hint and gateway code reach the model; the ref is used solely for the support
        // note below.
        val model = rememberScreenModel { BillingResultModel(statusHint, gatewayCode) }
        val state by model.state.collectAsState()
        val showFeedback = remember { mutableStateOf(false) }
        // replace rather than push, so that backing out of the new checkout does not land on this
        // stale result again.
        val retryCheckout: () -> Unit = { navigator.replace(SupporterScreen()) }

        // The sheet stays up while the flag is true. Without a ref, the note uses the wording that
        // has no reference.
        if (showFeedback.value) {
            FeedbackSheet(
                topic = "other",
                note = ref?.let { stringResource(R.string.supporter_support_note, it.toString()) }
                    ?: stringResource(R.string.supporter_support_note_no_ref),
                onDismiss = { showFeedback.value = false },
            )
        }

        // The stack is cleared first; the tab event is sent from a coroutine because send suspends
        // and this runs from a click.
        val returnHome: () -> Unit = {
            navigator.popUntilRoot()
            scope.launch { HomeScreen.openTabEvent.send(HomeScreen.Tab.Home) }
            Unit
        }
        // When the context is not an Activity, this does nothing and the app is not refreshed.
        val refreshApp: () -> Unit = { (context as? Activity)?.recreate() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .systemBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Binding the state to s lets the branches below smart-cast and read the code and
            // facts.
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
                // The plain failure has no gateway code, so the flag is false and the code is
                // null.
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
