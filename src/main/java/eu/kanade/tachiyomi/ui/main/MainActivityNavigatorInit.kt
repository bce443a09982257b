package eu.kanade.tachiyomi.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.navigator.Navigator

/**
 * Hands the [Navigator] to the activity and, on launch, handles the action of
 * the intent that started it.
 */
internal class MainActivityNavigatorInit(
    private val activity: MainActivity,
    private val navigator: Navigator,
    private val isLaunch: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so it runs once when first composed, not on recomposition. The navigator
        // is stored before the launch intent is handled.
        LaunchedEffect(Unit) {
            activity.navigator = navigator
            if (isLaunch) {
                activity.handleIntentAction(activity.intent, navigator)
            }
        }
    }
}
