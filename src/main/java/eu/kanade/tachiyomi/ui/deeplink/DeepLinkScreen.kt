package eu.kanade.tachiyomi.ui.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.deeplink.DeepLinkRouter
import ir.garbenex.ui.search.GarbenexSearchScreen

/** Text searched for or shared to the app: an in-app link opens its route, any other text is searched. */
class DeepLinkScreen(private val query: String) : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val deepLinks = LocalDeepLinkHandler.current
        LaunchedEffect(query) {
            if (DeepLinkRouter.parse(query) != null) {
                navigator.pop()
                deepLinks.open(query)
            } else {
                navigator.replace(GarbenexSearchScreen(query))
            }
        }
    }
}
