/*
 * Maps a classId to one navigation action on the captured Voyager navigator, so a single class can
 * back many click handlers. Most ids push a new screen, and ids 0, 26 and 28 pop. Id 27 pops and
 * then pushes SupporterScreen unless it is already on top. Any id from 29 up pushes
 * SupporterWallScreen.
 */
package ir.garbenex.auth

import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoScreen
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreen
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreen
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import eu.kanade.tachiyomi.ui.stats.StatsScreen
import eu.kanade.tachiyomi.ui.updates.UpdatesScreen
import ir.garbenex.alerts.AlertsScreen
import ir.garbenex.alerts.NotificationSettingsScreen
import ir.garbenex.news.NewsSearchScreen
import ir.garbenex.news.SearchScope
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.supporter.SupporterWallScreen
import ir.garbenex.ui.devices.DeviceManagementScreen
import ir.garbenex.ui.search.GarbenexSearchScreen
import mihon.feature.upcoming.UpcomingScreen

class AuthFlowScreenNavLambda(
    private val navigator: Navigator,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> navigator.pop()
            1 -> navigator.push(WorkerInfoScreen())
            2 -> navigator.push(GarbenexSearchScreen())
            3 -> navigator.push(BrowseSourceScreen(7000L, null))
            4 -> navigator.push(SourcesFilterScreen())
            5 -> navigator.push(CategoryScreen())
            6 -> navigator.push(CategoryScreen())
            7 -> navigator.push(GarbenexSearchScreen())
            8 -> navigator.push(AuthFlowScreen(false))
            // UpdatesScreen is pushed as the same object each time, not as a new instance;
            // DownloadQueueScreen below works the same way.
            9 -> navigator.push(UpdatesScreen)
            10 -> navigator.push(NewsSearchScreen("", SearchScope.ALL))
            11 -> navigator.push(NotificationSettingsScreen())
            12 -> navigator.push(DeviceManagementScreen())
            13 -> navigator.push(DownloadQueueScreen)
            14 -> navigator.push(CategoryScreen())
            15 -> navigator.push(StatsScreen())
            16 -> navigator.push(SettingsScreen(SettingsScreen.Destination.DataAndStorage))
            17 -> navigator.push(SettingsScreen(SettingsScreen.Destination.Appearance))
            18 -> navigator.push(SettingsScreen(SettingsScreen.Destination.Reader))
            19 -> navigator.push(SettingsScreen(SettingsScreen.Destination.Security))
            20 -> navigator.push(SettingsScreen(SettingsScreen.Destination.Library))
            21 -> navigator.push(SettingsScreen(SettingsScreen.Destination.About))
            22 -> navigator.push(AuthFlowScreen(false))
            23 -> navigator.push(AlertsScreen(false))
            24 -> navigator.push(UpcomingScreen())
            25 -> navigator.push(UpcomingScreen())
            26 -> navigator.pop()
            // After the pop, lastItemOrNull is the new top. If that is already a SupporterScreen,
            // nothing is pushed, so two SupporterScreens are never stacked back to back.
            27 -> { navigator.pop(); if (navigator.lastItemOrNull !is SupporterScreen) navigator.push(SupporterScreen()) }
            28 -> navigator.pop()
            else -> navigator.push(SupporterWallScreen())
        }
    }
}
