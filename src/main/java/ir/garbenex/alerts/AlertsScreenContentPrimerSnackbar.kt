/*
 * Packages a snackbar message as a suspend function object over a coroutine scope; invoking it
 * suspends inside showSnackbar with the stored text, whatever the variant.
 */
package ir.garbenex.alerts

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [enabledText] in [snackbar]; both variants behave the same.
 */
class AlertsScreenContentPrimerSnackbar(
    val snackbar: SnackbarHostState,
    val enabledText: String,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> snackbar.showSnackbar(enabledText)
            else -> snackbar.showSnackbar(enabledText)
        }
    }
}
