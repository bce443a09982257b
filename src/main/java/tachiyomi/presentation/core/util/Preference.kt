/*
 * Exposes a Preference to Compose as state that updates on every change.
 */
package tachiyomi.presentation.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import tachiyomi.core.common.preference.Preference

/** This preference's value as state, following every change. */
@Composable
fun <T> Preference<T>.collectAsState(): State<T> {
    // remember keyed on the preference keeps the same flow across recompositions, so collection is
    // not restarted each time.
    val flow = remember(this) { changes() }
    // get() supplies the current value until the flow first emits.
    return flow.collectAsState(initial = get())
}
