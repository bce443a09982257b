/*
 * Builds the More tab, whose content is a profile screen wired to navigation and to external
 * pages. Content creates a ProfileModel and a local flag for the feedback sheet, then hands
 * ProfileScreen a set of callbacks. Most callbacks push a screen on the current navigator, one
 * calls logout on the model, one raises the flag, and three open external pages through a view
 * intent. The tab options give the tab's position and title, and an icon whose animation follows
 * whether this tab is selected.
 */
package eu.kanade.tachiyomi.ui.more

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import eu.kanade.presentation.more.settings.screen.SettingsAppearanceScreen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import eu.kanade.tachiyomi.ui.stats.StatsScreen
import ir.garbenex.alerts.AlertsScreen
import ir.garbenex.alerts.NotificationSettingsScreen
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.feedback.FeedbackSheet
import ir.garbenex.ui.profile.ProfileActions
import ir.garbenex.ui.profile.ProfileModel
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.ui.devices.DeviceManagementScreen
import ir.garbenex.ui.profile.ProfileScreen
import tachiyomi.presentation.core.i18n.stringResource

data object MoreTab : Tab {

    @Composable
    override fun isEnabled(): Boolean {
        // The inherited check still runs as a composable call, but its result is dropped, so this
        // tab reports itself enabled in every case.
        super.isEnabled()
        return true
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // The model is kept by the screen-model store, so recomposition reuses the same
        // ProfileModel instead of building a new one.
        val screenModel = rememberScreenModel { ProfileModel() }
        // Held in remembered state so it survives recomposition; setting it true shows the sheet,
        // and the sheet's dismiss resets it to false.
        val showFeedbackSheet = remember { mutableStateOf(false) }
        if (showFeedbackSheet.value) FeedbackSheet(onDismiss = { showFeedbackSheet.value = false })
        // Callbacks are passed by position, so their order must match the ProfileActions
        // parameters; swapping two lambdas of the same type would still compile but wire an action
        // to the wrong target.
        ProfileScreen(
            model = screenModel,
            actions = ProfileActions(
                { renew: Boolean -> navigator.push(SupporterScreen(renew)) },
                { navigator.push(DeviceManagementScreen()) },
                { navigator.push(DownloadQueueScreen) },
                { navigator.push(CategoryScreen()) },
                { navigator.push(StatsScreen()) },
                { navigator.push(SettingsScreen(SettingsScreen.Destination.DataAndStorage)) },
                { navigator.push(SettingsAppearanceScreen) },
                { navigator.push(SettingsScreen(SettingsScreen.Destination.Reader)) },
                { navigator.push(SettingsScreen(SettingsScreen.Destination.Library)) },
                { navigator.push(SettingsScreen(SettingsScreen.Destination.Security)) },
                { navigator.push(SettingsScreen(SettingsScreen.Destination.About)) },
                { screenModel.logout() },
                { showFeedbackSheet.value = true },
                {
                    // Any exception from starting the activity, such as no installed app handling
                    // the view intent, is swallowed, so the tap simply does nothing.
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
                    }
                },
                {
                    // The site root is the API root without its version path
                    val url = "https://app.example/api/v1".removeSuffix("/api/v1") + "/privacy/"
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                },
                {
                    // Removing the trailing version path leaves the site root, and the help path
                    // is appended to it; if the base did not end with that suffix it would be kept
                    // whole, with the path added after it.
                    val url = "https://app.example/api/v1".removeSuffix("/api/v1") + "/help/"
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                },
                { navigator.push(AuthFlowScreen(false)) },
                { navigator.push(AlertsScreen()) },
                { navigator.push(NotificationSettingsScreen()) },
            ),
        )
    }

    override val options: TabOptions
        @Composable
        get() {
            // Compares the key of the tab now shown with this tab's own key, so the icon plays its
            // enter animation only while this tab is selected.
            val isSelected = LocalTabNavigator.current.current.key == key
            val image = AnimatedImageVector.animatedVectorResource(R.drawable.anim_more_enter)
            // Index 4u sets this tab's place among the tabs that supply options.
            return TabOptions(
                index = 4u,
                title = stringResource(R.string.label_more),
                icon = rememberAnimatedVectorPainter(image, isSelected),
            )
        }

    /**
     * Reselecting the tab while it is already shown triggers no action.
     */
    override suspend fun onReselect(navigator: Navigator) = Unit
}
