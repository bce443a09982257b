/*
 * Lays out the main screen as a Scaffold whose top bar shows the download-only and indexing
 * banners and whose body shows the navigator's current screen with its transition. A translucent
 * strip may cover the navigation bar area over that body. After the Scaffold come the activity's
 * intent handling, update check and onboarding composables, then the pending-action host, in that
 * order.
 */
package eu.kanade.tachiyomi.ui.main

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.components.AppStateBanners
import eu.kanade.presentation.util.DefaultNavigatorScreenTransition
import ir.garbenex.auth.PendingActionHost
import tachiyomi.presentation.core.components.material.Scaffold

/**
 * The root Scaffold with the app state banners as top bar, the navigator content
 * and the navigation bar scrim, followed by the activity's composable side effects.
 */
internal class MainActivityScaffoldContent(
    private val activity: MainActivity,
    private val context: Context,
    private val navigator: Navigator,
    private val downloadOnly: State<Boolean>,
    private val indexing: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Only the horizontal sides are used, for a navigation bar placed at the side, and they
        // pad both the banners and the content; the bottom inset is not padded here, which leaves
        // that area for the scrim.
        val insets = WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal)
        Scaffold(
            topBar = {
                AppStateBanners(
                    downloadOnly.value,
                    indexing.value,
                    modifier = Modifier.windowInsetsPadding(insets),
                )
            },
            contentWindowInsets = insets,
        ) { contentPadding ->
            Box {
                // Padding is consumed after it is applied, so nested screens do not inset
                // themselves again by the same amount.
                DefaultNavigatorScreenTransition(
                    navigator = navigator,
                    modifier = Modifier
                        .padding(contentPadding)
                        .consumeWindowInsets(contentPadding),
                )

                // Below Android 10 a scrim is always drawn; from then on the system
                // config decides, defaulting to a scrim when the value is missing.
                val navBarNeedsScrim = remember {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val id = Resources.getSystem().getIdentifier("config_navBarNeedsScrim", "bool", "android")
                        // The flag is read through the framework package's own context because it
                        // is a framework resource, not one of the app's.
                        id == 0 || activity.createPackageContext("android", 0).resources.getBoolean(id)
                    } else {
                        true
                    }
                }
                if (navBarNeedsScrim) {
                    // Drawn after the screen inside the Box, so it lies over the content at the
                    // navigation bar's height and 80% opacity. With a zero bottom inset it has
                    // zero height.
                    Spacer(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .windowInsetsBottomHeight(WindowInsets.navigationBars)
                            .alpha(0.8f)
                            .background(MaterialTheme.colorScheme.surfaceContainer),
                    )
                }
            }
        }

        // Composed as siblings after the Scaffold and given the navigator that the Scaffold shows,
        // so any navigation from handled intents acts on the visible stack.
        activity.HandleOnNewIntent(context = context, navigator = navigator)
        activity.CheckForUpdates()
        activity.ShowOnboarding()
        PendingActionHost()
    }
}
