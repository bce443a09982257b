/*
 * Turns a deep-link URL into a route and, if parsing succeeds, runs that route on the activity's
 * lifecycle coroutine scope with the navigator held by this handler.
 */
package eu.kanade.tachiyomi.ui.main

import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.deeplink.DeepLinkHandler
import ir.garbenex.deeplink.DeepLinkRouter
import kotlinx.coroutines.launch

internal class MainActivityDeepLinkHandler(
    private val navigator: Navigator,
    private val activity: MainActivity,
) : DeepLinkHandler {
    override fun open(url: String) {
        val route = DeepLinkRouter.parse(url)
        // A null route ends the call with nothing launched.
        if (route != null) {
            activity.lifecycleScope.launch {
                activity.deepLinkExecutor.execute(route, activity, navigator)
            }
        }
    }
}
