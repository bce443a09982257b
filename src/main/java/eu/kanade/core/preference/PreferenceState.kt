/*
 * Wraps a preference as read-only Compose state. It starts from the stored value, and a flow
 * collected in the given scope copies each later change in, so composables that read it recompose
 * when the preference changes.
 */
package eu.kanade.core.preference

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tachiyomi.core.common.preference.Preference
import kotlin.reflect.KProperty

/** Compose state that follows a preference while [scope] lives. */
class PreferenceState<T>(preference: Preference<T>, scope: CoroutineScope) : State<T> {
    private val state = mutableStateOf(preference.get())

    init {
        // Collection stops when scope is cancelled; after that the state keeps its last value.
        preference.changes().onEach { state.value = it }.launchIn(scope)
    }

    override val value: T
        get() = state.value

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}

fun <T> Preference<T>.asState(scope: CoroutineScope): PreferenceState<T> = PreferenceState(this, scope)
