/* Stand-in for androidx.activity:activity-compose (AAR): setContent (shown by ComposeHost), BackHandler and result launchers. */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

fun ComponentActivity.setContent(content: @Composable () -> Unit) = ComposeHost.show(this, content)

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack.value()
        }
    }
    SideEffect { callback.isEnabled = enabled }
    val dispatcher = (LocalContext.current as ComponentActivity).onBackPressedDispatcher
    DisposableEffect(dispatcher) {
        dispatcher.addCallback(callback)
        onDispose { callback.remove() }
    }
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val activity = LocalContext.current as ComponentActivity
    val currentOnResult = rememberUpdatedState(onResult)
    val holder = remember { ActivityResultLauncherHolder<I>() }
    DisposableEffect(activity, contract) {
        holder.launcher = RegisteredLauncher(activity, contract) { currentOnResult.value(it) }
        onDispose { holder.unregister() }
    }
    return remember { ManagedActivityResultLauncher(holder) }
}

class ActivityResultLauncherHolder<I> {
    var launcher: ActivityResultLauncher<I>? = null

    fun launch(input: I) = (launcher ?: error("Launcher has not been initialized")).launch(input)

    fun unregister() = (launcher ?: error("Launcher has not been initialized")).unregister()
}

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val holder: ActivityResultLauncherHolder<I>,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I) = holder.launch(input)

    override fun unregister(): Unit =
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
}

/** What the activity's result registry hands out: launches through the activity and parses its answer. */
private class RegisteredLauncher<I, O>(
    val activity: ComponentActivity,
    val contract: ActivityResultContract<I, O>,
    val onResult: (O) -> Unit,
) : ActivityResultLauncher<I>() {
    private var requestCode = 0

    override fun launch(input: I) {
        // In this stub a synchronous result reaches onResult at once, inside launch. androidx's
        // activity registry posts it to the main looper instead, so it arrives after launch
        // returns.
        contract.getSynchronousResult(activity, input)?.let { return onResult(it) }
        requestCode = activity.launchForResult(contract.createIntent(activity, input)) { code, data ->
            onResult(contract.parseResult(code, data))
        }
    }

    override fun unregister() = activity.unregisterResult(requestCode)
}
