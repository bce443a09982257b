/*
 * Hosts the app's main tab area: a tab navigator that starts on HomeTab, shows a navigation rail
 * on tablet layouts and a floating dock at the bottom, and animates between tab contents. The rail
 * and the dock share one click rule: tapping an unselected tab switches to it, and tapping the
 * selected one runs its reselect hook with the outer stack navigator. Other code steers the screen
 * by sending to the channels, which two collectors read for as long as the tab navigator is
 * composed. Back presses on any tab other than Home return to Home.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.style.TextOverflow

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabNavigator

import eu.kanade.core.preference.asState
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.presentation.util.Screen
import eu.kanade.presentation.util.isTabletUi
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.library.LibraryTab
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.more.MoreTab
import eu.kanade.tachiyomi.ui.updates.UpdatesScreen

import coil3.size.HomeToastHost
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.intro.coachTarget

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import tachiyomi.presentation.core.components.material.Scaffold

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * As a singleton, its channels live for the whole process. Each uses the default rendezvous
 * capacity, so a sender suspends until a collector started in Content takes the value.
 */
object HomeScreen : Screen() {

    /**
     * Each string sent here switches to LibraryTab and is forwarded to it as a search query.
     */
    val librarySearchEvent = Channel<String>()
    /**
     * Each request sent here is turned by collectOpenTab into a tab switch, a pushed screen, or
     * both.
     */
    val openTabEvent = Channel<Tab>()
    val showBottomNavEvent = Channel<Boolean>()

    @Composable
    override fun Content() {
        // Read before TabNavigator installs its own navigator, so this is the outer stack
        // navigator that tabs and pushed screens need.
        val parentNavigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // Remembered so the preference state is built once per composition; its value is passed to
        // the rail items as alwaysShowLabel.
        val showBadge = remember {
            Injekt.get<UiPreferences>().bottomBarLabels()
                .asState(scope)
        }
        TabNavigator(HomeTab, key = "HomeTabs") {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Gives tab content the outer navigator again, so their pushes go onto the app
                // stack rather than into the tab navigator.
                CompositionLocalProvider(LocalNavigator provides parentNavigator) {
                    Scaffold(
                        startBar = {
                            if (isTabletUi()) {
                                NavigationRail {
                                    // Same filter and order as the dock, so both show the same set
                                    // of tabs.
                                    TABS.filter { tab -> tab.isEnabled() }
                                        .forEach { tab -> NavigationRailItem(tab, showBadge.value) }
                                }
                            }
                        },
                        bottomBar = { FloatingDock() },
                        contentWindowInsets = WindowInsets(0),
                        content = { contentPadding ->
                            Box(modifier = Modifier.padding(contentPadding)) {
                                // With these timings the old tab fades out over 70 ms, and the new
                                // one starts at 70 ms and is fully shown at 200 ms. Because
                                // initialScale is 1f, scaleIn adds no visible scaling.
                                AnimatedContent(
                                    targetState = it.current,
                                    // Tab switch: delayed fade-in over a quick fade-out.
                                    transitionSpec = {
                                        fadeIn(animationSpec = tween(130, 70, LinearOutSlowInEasing)) + scaleIn(
                                            animationSpec = tween(130, 70, LinearOutSlowInEasing),
                                            initialScale = 1f,
                                            transformOrigin = TransformOrigin.Center,
                                        ) togetherWith fadeOut(animationSpec = tween(70, 0, FastOutLinearInEasing))
                                    },
                                    label = "tabContent",
                                ) { tab ->
                                    it.saveableState(key = "currentTab", tab) {
                                        // The tab is part of the saveable key, so each tab keeps
                                        // its own saved state across switches.
                                        tab.Content()
                                    }
                                }
                            }
                        },
                    )
                }
                // Placed after the Scaffold in the same Box, so it draws above the tab content.
                HomeToastHost()
                // True while Home is the current tab and this screen is at the top of the stack.
                val isRoot = it.current == HomeTab && parentNavigator.lastItem == HomeScreen
                // Navigates back to the Home tab.
                val goHome = remember(it) { { it.current = HomeTab }}
                // Receives the callback to jump to Home and whether Home is currently the visible
                // root.
                ReleaseIntroHost(
                    navigateHome = goHome,
                    isRoot = isRoot,
                )
            }
            // Disabled while on Home, so a back press there goes to the next handler instead of
            // being consumed here.
            BackHandler(enabled = it.current != HomeTab) {
                it.current = HomeTab
            }
            // Keyed on Unit, so the collectors start once per TabNavigator composition and are
            // cancelled when it leaves; sends made in the meantime wait.
            LaunchedEffect(Unit) {
                launch { collectLibrarySearch(it) }
                launch { collectOpenTab(it, parentNavigator) }
            }
        }
    }

    /**
     * Floating capsule dock. Renders a [ir.garbenex.ui.design.DockItem] for each
     * enabled tab, in [TABS] order. Icons map by tab; tabs without a dedicated
     * icon use the generic Profile glyph.
     */
    @Composable
    fun FloatingDock() {
        val navigator = LocalTabNavigator.current
        val parentNavigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // Read the inbox state reactively so the News dot follows unread items.
        val inbox by AlertsRepository.shared.state.collectAsState()
        // Filtered on each recomposition, so a tab whose isEnabled result changes appears or
        // disappears from the dock.
        val tabs = TABS.filter { it.isEnabled() }
        ir.garbenex.ui.design.GarbenexDock(
            items = tabs.map { tab ->
                val selected = navigator.current::class == tab::class
                ir.garbenex.ui.design.DockItem(
                    key = tab::class.simpleName ?: tab.options.title,
                    icon = when (tab) {
                        HomeTab -> ir.garbenex.ui.design.icons.DockIcons.Home
                        LibraryTab -> ir.garbenex.ui.design.icons.DockIcons.Library
                        BrowseTab -> ir.garbenex.ui.design.icons.DockIcons.Browse
                        NewsTab -> ir.garbenex.ui.design.icons.DockIcons.News
                        // MoreTab -> "Profile" — generic person glyph.
                        else -> ir.garbenex.ui.design.icons.DockIcons.Profile
                    },
                    label = tab.options.title,
                    selected = selected,
                    dot = tab is NewsTab && inbox.newsDot,
                    modifier = if (tab is NewsTab) {
                        // Marks the News item so the intro's coach mark can locate it.
                        Modifier.coachTarget(
                            ir.garbenex.intro.CoachTarget.NEWS_TAB,
                        )
                    } else {
                        Modifier
                    },
                    onClick = remember(selected, navigator, tab, scope, parentNavigator) {
                        {
                            // The dock and rail item remember this lambda keyed on selected, so
                            // its branch always matches the current selection.
                            if (!selected) {
                                navigator.current = tab
                            } else {
                                scope.launch { tab.onReselect(parentNavigator) }
                            }
                        }
                    },
                )
            },
        )
    }

    @Composable
    fun NavigationIconItem(
        tab: eu.kanade.presentation.util.Tab,
    ) {
        // The !! throws if a tab has no icon, so every tab shown in the rail must supply one.
        Icon(
            painter = tab.options.icon!!,
            contentDescription = tab.options.title,
        )
    }

    @Composable
    fun NavigationRailItem(
        tab: eu.kanade.presentation.util.Tab,
        alwaysShowLabel: Boolean,
    ) {
        val navigator = LocalTabNavigator.current
        val parentNavigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()

        val isSelected = navigator.current::class == tab::class
        NavigationRailItem(
            selected = isSelected,
            onClick = remember(isSelected, navigator, tab, scope, parentNavigator) {
                {
                    if (!isSelected) {
                        navigator.current = tab
                    } else {
                        scope.launch { tab.onReselect(parentNavigator) }
                    }
                }
            },
            icon = { NavigationIconItem(tab = tab) },
            enabled = true,
            label = {
                Text(
                    text = tab.options.title,
                    style = MaterialTheme.typography.labelLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            alwaysShowLabel = alwaysShowLabel,
        )
    }

    /**
     * collectLatest cancels the previous block when a new query arrives. For example, if "a" is
     * still waiting in queryEvent.send when "ab" comes in, only "ab" is delivered.
     */
    private suspend fun collectLibrarySearch(tabNavigator: TabNavigator) {
        librarySearchEvent.receiveAsFlow().collectLatest {
            tabNavigator.current = LibraryTab
            LibraryTab.queryEvent.send(it)
        }
    }

    /**
     * Switches tabs first, then pushes any follow-up screen onto the outer stack. For example,
     * Library(mangaIdToOpen = 5) selects LibraryTab and then pushes MangaScreen(5, false).
     */
    private suspend fun collectOpenTab(tabNavigator: TabNavigator, navigator: Navigator) {
        openTabEvent.receiveAsFlow().collectLatest {
            when (it) {
                Tab.Home -> {
                    tabNavigator.current = HomeTab
                }
                is Tab.Library -> {
                    tabNavigator.current = LibraryTab
                }
                is Tab.News -> {
                    tabNavigator.current = NewsTab
                }
                is Tab.Browse -> {
                    tabNavigator.current = BrowseTab
                }
                is Tab.More -> {
                    tabNavigator.current = MoreTab
                }
                // Updates opens as a screen on the outer stack and leaves the current tab
                // unchanged.
                Tab.Updates -> {
                    navigator.push(UpdatesScreen)
                }
                // History has no entry in TABS, so the request lands on LibraryTab.
                Tab.History -> {
                    tabNavigator.current = LibraryTab
                }
            }

            // Runs after the switch above, so the manga screen opens over the library tab.
            if (it is Tab.Library && it.mangaIdToOpen != null) {
                navigator.push(MangaScreen(it.mangaIdToOpen, false))
            }

            // Pushed after switching to MoreTab, so going back from the download queue returns to
            // More.
            if (it is Tab.More && it.toDownloads) {
                navigator.push(DownloadQueueScreen)
            }
        }
    }

    /**
     * Requests accepted by openTabEvent. Data classes carry extra instructions, while the objects
     * only name a destination.
     */
    sealed interface Tab {
        data object Home : Tab

        data class Library(
            val mangaIdToOpen: Long? = null,
        ) : Tab

        data object News : Tab

        data class Browse(
            val toExtensions: Boolean = false,
        ) : Tab

        data class More(
            val toDownloads: Boolean,
        ) : Tab

        data object Updates : Tab

        data object History : Tab
    }

    /**
     * This order sets the item order in both the rail and the dock; isEnabled filters it at render
     * time.
     */
    val TABS = listOf(
        HomeTab,
        LibraryTab,
        BrowseTab,
        NewsTab,
        MoreTab,
    )
}
