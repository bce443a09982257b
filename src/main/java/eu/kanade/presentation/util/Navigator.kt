package eu.kanade.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.FadeTransition

/** A screen of the app: each instance has its own key, so two pushes of one screen keep apart. */
abstract class Screen : cafe.adriel.voyager.core.screen.Screen {
    override val key: ScreenKey = uniqueScreenKey
}

/** A screen that can hand the system a web address of what it shows. */
interface AssistContentScreen {
    fun onProvideAssistUrl(): String?
}

/** The back action of the hosting activity, where one is provided. */
val LocalBackPress: ProvidableCompositionLocal<(() -> Unit)?> = staticCompositionLocalOf { null }

/** Shows the navigator's current screen and fades between screens as the stack changes. */
@Composable
fun DefaultNavigatorScreenTransition(navigator: Navigator, modifier: Modifier = Modifier) {
    FadeTransition(navigator = navigator, modifier = modifier)
}
