/*
 * MainActivity is the single activity that hosts the Compose UI under a Voyager navigator rooted
 * at Home. onCreate shows a splash screen only on a fresh start, finishes itself when it is not
 * the task root, sets the Compose content, and keeps the splash up until `ready` is set or a time
 * cap passes. handleIntentAction turns intent actions into a Home tab switch sent through
 * HomeScreen.openTabEvent, a pushed screen, or a deep-link route run by the executor.
 * HandleOnNewIntent feeds later intents into the same method. CheckForUpdates fills a shared list
 * state that decides whether the update sheet is shown.
 */
package eu.kanade.tachiyomi.ui.main

import android.app.SearchManager
import android.app.assist.AssistContent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.util.AssistContentScreen
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.data.download.DownloadCache
import eu.kanade.tachiyomi.data.notification.NotificationReceiver
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import eu.kanade.tachiyomi.ui.base.activity.BaseActivity
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreen
import eu.kanade.tachiyomi.ui.home.HomeScreen
import eu.kanade.tachiyomi.ui.more.OnboardingScreen
import eu.kanade.tachiyomi.util.view.setComposeContent
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.deeplink.DeepLinkExecutor
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.deeplink.DeepLinkRouter
import ir.garbenex.onboarding.OnboardingPreferences
import ir.garbenex.ui.search.GarbenexSearchScreen
import ir.garbenex.update.ReleaseInfo
import ir.garbenex.update.UpdateSheet
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.update.UpdateSheetRequests
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.release.interactor.GetApplicationRelease
import uy.kohesive.injekt.injectLazy
import kotlin.time.Duration.Companion.hours

class MainActivity : BaseActivity() {

    private val libraryPreferences: LibraryPreferences by injectLazy()
    private val preferences: BasePreferences by injectLazy()
    private val authPreferences: AuthPreferences by injectLazy()
    private val onboardingPreferences: OnboardingPreferences by injectLazy()
    private val basePreferencesForOnboarding: BasePreferences by injectLazy()
    /**
     * Created on first use rather than injected, so each activity instance has its own executor.
     */
    internal val deepLinkExecutor: DeepLinkExecutor by lazy { DeepLinkExecutor() }
    private val downloadCache: DownloadCache by injectLazy()
    private val chapterCache: ChapterCache by injectLazy()

    /**
     * Read by onProvideAssistContent; while it is null, no assist URL is offered.
     */
    var navigator: Navigator? = null
    /**
     * Read by the splash keep-on-screen condition and set to true at the end of
     * handleIntentAction.
     */
    var ready = false

    init {
        registerSecureActivity(this)
    }

    @Composable
    fun CheckForUpdates() {
        val context = LocalContext.current
        // An empty list hides the sheet. A list of releases from a NewUpdate result shows it.
        val updateSheetState = remember { mutableStateOf<List<ReleaseInfo>>(emptyList()) }
        // The result callback is empty because the launcher only opens the system settings page
        // and nothing is read back.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

        // Check for updates
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when CheckForUpdates enters composition.
            checkNow(updateSheetState)
        }

        // A garbenex://update link asks for a check now.
        LaunchedEffect(Unit) {
            // collect handles requests one after another, so the next request is taken only after
            // the previous check returns.
            UpdateSheetRequests.requests.collect { checkNow(updateSheetState) }
        }

        // Hourly loop
        LaunchedEffect(Unit) {
            // Cancelled when the composable leaves composition. The first hourly check comes one
            // hour after entry, whatever the request-driven checks have done.
            while (true) {
                delay(1.hours)
                checkNow(updateSheetState)
            }
        }

        // The first lambda dismisses the sheet. The second opens the unknown-app-sources settings
        // for this package and hides the sheet right away, before the user comes back.
        if (updateSheetState.value.isNotEmpty()) {
            UpdateSheet(
                updateSheetState.value,
                { updateSheetState.value = emptyList() },
                {
                    launcher.launch(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            "package:${context.packageName}".toUri(),
                        ),
                    )
                    updateSheetState.value = emptyList()
                },
            )
        }
    }

    /**
     * Any result other than NewUpdate leaves the state untouched, so a sheet already showing
     * stays. Exceptions are logged and swallowed, so the hourly loop and the request collector
     * keep running after a failed check.
     */
    private suspend fun checkNow(state: MutableState<List<ReleaseInfo>>) {
        try {
            val result = AppUpdateChecker().checkForUpdate()
            if (result is GetApplicationRelease.Result.NewUpdate) {
                state.value = result.releases
            }
        } catch (e: Exception) {
            logcat(LogPriority.ERROR, e)
        }
    }

    /**
     * The screens under one navigator from Home: the navigator is handed over and the launch
     * intent handled, in-app links go through the deep-link executor, and the scaffold holds the
     * screens and the activity's effects.
     */
    @Composable
    internal fun MainActivityBody(isLaunch: Boolean) {
        // This app has neither a downloaded-only mode nor download indexing, so both banners stay
        // hidden.
        val downloadOnly = remember { mutableStateOf(false) }
        val indexing = remember { mutableStateOf(false) }
        // The lambda's navigator is the one handed to the init, the deep-link handler and the
        // scaffold below.
        Navigator(HomeScreen) { navigator ->
            MainActivityNavigatorInit(this, navigator, isLaunch)()
            // Keyed on the navigator, so a new handler is built only when the navigator instance
            // changes.
            val deepLinkHandler = remember(navigator) { MainActivityDeepLinkHandler(navigator, this) }
            CompositionLocalProvider(LocalDeepLinkHandler provides deepLinkHandler) {
                MainActivityScaffoldContent(this, this, navigator, downloadOnly, indexing)()
            }
        }
    }

    @Composable
    fun HandleOnNewIntent(context: Context, navigator: Navigator) {
        LaunchedEffect(Unit) {
            // The listener is added when collection starts and removed by awaitClose when the
            // LaunchedEffect is cancelled. handleIntentAction does not suspend, so collectLatest
            // cannot cut a previous intent short.
            callbackFlow {
                // The context must be a ComponentActivity, or this cast throws.
                val componentActivity = context as ComponentActivity
                val consumer = Consumer<Intent> { trySend(it) }
                componentActivity.addOnNewIntentListener(consumer)
                awaitClose { componentActivity.removeOnNewIntentListener(consumer) }
            }.collectLatest { handleIntentAction(it, navigator) }
        }
    }

    @Composable
    fun ShowOnboarding() {
        val navigator = LocalNavigator.currentOrThrow
        LaunchedEffect(Unit) {
            // Pushes onboarding only while the flag is false. The flag is not changed here, so it
            // must be set elsewhere or onboarding is pushed again on each new composition.
            if (!basePreferencesForOnboarding.shownOnboardingFlow.get()) {
                navigator.push(OnboardingScreen())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start rather than a recreation from saved state.
        val isLaunch = savedInstanceState == null

        // Splash screen
        val splashScreen = if (isLaunch) {
            // Recreations get no splash, so every later splash step is skipped through the null
            // check.
            installSplashScreen()
        } else {
            null
        }

        super.onCreate(savedInstanceState)

        // An instance that is not the task root finishes before any content is set, and the cache
        // clearing below is skipped too.
        if (!isTaskRoot) {
            finish()
            return
        }

        setComposeContent { MainActivityContent(this, isLaunch)() }

        val startTime = System.currentTimeMillis()
        // The splash stays while elapsed is at most 500 ms, or while not ready and at most 5000
        // ms. If ready comes at 200 ms, the splash holds until 500 ms. If ready comes at 1200 ms,
        // it holds until about 1200 ms. If ready never comes, it holds until 5000 ms.
        splashScreen?.setKeepOnScreenCondition {
            val elapsed = System.currentTimeMillis() - startTime
            elapsed <= SPLASH_MIN_DURATION || (!ready && elapsed <= SPLASH_MAX_DURATION)
        }
        val content: View = findViewById<View>(android.R.id.content)!!
        // Below Android 12, the bars are made transparent. On exit, the content view fades to
        // alpha 0 over 400 ms, and the splash view is removed when the fade ends.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && splashScreen != null) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            splashScreen.setOnExitAnimationListener { splashProvider ->
                content.animate()
                    .alpha(0f)
                    .setDuration(400L)
                    .setInterpolator(LinearOutSlowInInterpolator())
                    .withEndAction { splashProvider.remove() }
                    .start()
            }
        }

        // Only on a fresh start with the preference on. The clear runs off the main thread through
        // launchIO, and its returned count is logged only when it is above zero.
        if (isLaunch && libraryPreferences.autoClearChapterCache.get()) {
            lifecycleScope.launchIO {
                val deletedFiles = chapterCache.clear()
                if (deletedFiles > 0) {
                    logcat(LogPriority.INFO) { "Deleted $deletedFiles cached chapter(s)" }
                }
            }
        }
    }

    override fun onProvideAssistContent(outContent: AssistContent) {
        super.onProvideAssistContent(outContent)

        // No URL is set when the navigator is null, when the top screen is not an
        // AssistContentScreen, or when it returns null.
        val currentScreen = navigator?.lastItem
        (currentScreen as? AssistContentScreen)?.onProvideAssistUrl()?.let { outContent.webUri = it.toUri() }
    }

    internal fun handleIntentAction(intent: Intent, navigator: Navigator) {
        // A missing extra reads as -1, so only IDs of 0 or above dismiss a notification. The group
        // defaults to 0.
        val notificationId = intent.getIntExtra("notificationId", -1)
        if (notificationId > -1) {
            val groupId = intent.getIntExtra("groupId", 0)
            NotificationReceiver.dismissNotification(applicationContext, notificationId, groupId)
        }

        // Branches that return null switch no tab. Their work is either done inline or launched.
        val tabToOpen: HomeScreen.Tab? = when (intent.action) {
            "eu.kanade.tachiyomi.SHOW_RECENTLY_READ" -> HomeScreen.Tab.History

            "eu.kanade.tachiyomi.SHOW_CATALOGUES" -> HomeScreen.Tab.Browse()

            "eu.kanade.tachiyomi.SHOW_LIBRARY" -> HomeScreen.Tab.Library(null)

            // SEND has no QUERY extra, so the shared text is used instead. An empty or missing
            // query pushes nothing but still marks the activity ready.
            Intent.ACTION_SEARCH, Intent.ACTION_SEND, "com.google.android.gms.actions.SEARCH_ACTION" -> {
                // Standard Android search intent or the Google-specific search intent:
                // open the deep link screen with the query provided in extras.
                val query = intent.getStringExtra(SearchManager.QUERY) ?: intent.getStringExtra(Intent.EXTRA_TEXT)
                if (!query.isNullOrEmpty()) {
                    // Popping to root first puts the new screen directly over Home instead of over
                    // whatever was open.
                    navigator.popUntilRoot()
                    navigator.push(DeepLinkScreen(query))
                }
                null
            }

            Intent.ACTION_VIEW -> {
                // A missing URI, or one the router cannot parse, is ignored. The executor runs in
                // a coroutine, so it starts only after this method has returned and set ready.
                val route = intent.data?.toString()?.let { DeepLinkRouter.parse(it) }
                if (route != null) {
                    lifecycleScope.launch {
                        deepLinkExecutor.execute(route, this@MainActivity, navigator)
                    }
                }
                null
            }

            "eu.kanade.tachiyomi.SEARCH" -> {
                // Open Garbenex global search
                val query = intent.getStringExtra(SearchManager.QUERY)
                if (!query.isNullOrEmpty()) {
                    navigator.popUntilRoot()
                    navigator.push(GarbenexSearchScreen(query))
                }
                null
            }

            "eu.kanade.tachiyomi.SHOW_DOWNLOADS" -> {
                // Clears the back stack, then opens the More tab with true as its argument.
                navigator.popUntilRoot()
                HomeScreen.Tab.More(true)
            }

            "ir.garbenex.OPEN_PAYWALL" -> {
                // Open paywall/supporter screen
                if (navigator.lastItemOrNull !is SupporterScreen) {
                    navigator.push(SupporterScreen())
                }
                null
            }

            "eu.kanade.tachiyomi.SHOW_RECENTLY_UPDATED" -> HomeScreen.Tab.Updates

            "ir.garbenex.OPEN_LOGIN" -> {
                // Open login screen if not logged in
                if (!authPreferences.isLoggedIn() && navigator.lastItemOrNull !is AuthFlowScreen) {
                    navigator.push(AuthFlowScreen(false))
                }
                null
            }

            "eu.kanade.tachiyomi.SHOW_MANGA" -> {
                // Intents without extras return here and leave ready false. A missing "manga" key
                // reads as 0.
                val extras = intent.extras ?: return
                val mangaId = extras.getLong("manga")
                navigator.popUntilRoot()
                HomeScreen.Tab.Library(mangaId)
            }

            "eu.kanade.tachiyomi.EXTENSIONS" -> HomeScreen.Tab.Browse()

            // A launcher start (ACTION_MAIN) and any other action open Home as it is.
            else -> null
        }

        if (tabToOpen != null) {
            // The tab is sent from a coroutine because channel send is a suspending call.
            lifecycleScope.launch { HomeScreen.openTabEvent.send(tabToOpen) }
        }

        // Only actions that reach this point mark the activity ready; the early return leaves
        // ready false, so the splash then lasts until its 5000 ms cap.
        ready = true
    }

    companion object {
        // Splash screen
        private const val SPLASH_MIN_DURATION = 500 // ms
        /**
         * Upper bound on the splash when ready is never set, used together with the 500 ms floor
         * in the keep-on-screen condition.
         */
        private const val SPLASH_MAX_DURATION = 5000 // ms
    }
}
