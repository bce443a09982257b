/*
 * Launches MainActivity under Robolectric against BackendStandIn and exercises it only through
 * ComposeHost text lookups, taps and typing, plus intents given to the activity controller. Before
 * each test, start() brings up the backend, gives the shadow network internet capability, disposes
 * BrowseTab's screen models and resets the shared BrowseStatusFilter, so no test inherits
 * another's browse state; stop() shuts the backend down. launch() sets the onboarding preference
 * before setup(), so the value is in place when the activity is created. Deep links arrive either
 * as the launch intent or later through newIntent on a running controller.
 */
package eu.kanade.tachiyomi.ui.main

import ir.garbenex.auth.requestCode
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.WindowManager
import androidx.activity.compose.ComposeHost
import backend.BackendStandIn
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import ir.garbenex.translation.BrowseStatus
import ir.garbenex.translation.BrowseStatusFilter
import cafe.adriel.voyager.core.model.ScreenModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ir.garbenex.alerts.AlertsScreen
import ir.garbenex.intro.IntroPreferences
import ir.garbenex.vote.VoteRoundScreen
import ir.garbenex.ui.search.GarbenexSearchScreen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.home.HomeScreen
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import kotlinx.coroutines.runBlocking
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.manga.interactor.GetManga
import java.io.File
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The app as a user starts it: App, MainActivity, the home screen with its dock, and garbenex:// links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MainActivityTest {
    @Before
    fun start() {
        BackendStandIn.start()
        // The device is online, as a phone with internet is.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Drops any screen model kept for BrowseTab from an earlier test, so Browse starts fresh.
        ScreenModelStore.onDispose(BrowseTab)
        // Resets the global status filter, which the browse link test changes to COMPLETE.
        BrowseStatusFilter.status.value = BrowseStatus.ALL
    }

    @After
    fun stop() = BackendStandIn.stop()

    /**
     * By default this is a plain launcher start by an already onboarded user. The controller is
     * returned so a test can pause, destroy or send new intents to the activity.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN), onboarded: Boolean = true) =
        Robolectric.buildActivity(MainActivity::class.java, intent).also {
            // Must come before setup(), which creates and resumes the activity.
            Injekt.get<BasePreferences>().shownOnboardingFlow.set(onboarded)
            it.setup()
        }

    private fun shows(text: String) = ComposeHost.waitUntil { ComposeHost.texts().any { text in it } }

    /**
     * Asserts that the text appears, printing every rendered text on failure, and waits for idle
     * before tapping.
     */
    private fun tapWhenShown(text: String) {
        assertTrue(ComposeHost.texts().toString(), shows(text))
        // Sheets slide in: tap once they stand still.
        ComposeHost.waitForIdle()
        ComposeHost.tap(text)
    }

    @Test
    fun aCategoryAddedIsListedAndNeitherAnEmptyNameNorTheSameNameAgainIsAdded() {
        launch()
        // Counts stored categories with exactly this name, reading GetCategories rather than the
        // screen.
        val named = { name: String -> runBlocking { Injekt.get<GetCategories>().await().count { it.name == name } } }
        // Walks from the More tab into categories and the add dialog, then focuses the name field,
        // tapping each label once it shows.
        listOf("بیشتر", "دسته‌ها", "افزودن دسته", "نام").forEach(::tapWhenShown)
        ComposeHost.type("خواندنی")
        ComposeHost.tap("باشه")
        // Both must hold: the dialog's field label is gone and the new category is listed.
        assertTrue(ComposeHost.waitUntil { "نام" !in ComposeHost.texts() && "خواندنی" in ComposeHost.texts() })
        assertEquals(1, named("خواندنی"))

        // Neither an empty name nor one in use is taken: the dialog stays with its note.
        listOf("افزودن دسته", "نام").forEach(::tapWhenShown)
        ComposeHost.tap("باشه")
        assertTrue(shows("الزامی"))
        ComposeHost.type("خواندنی")
        ComposeHost.tap("باشه")
        assertTrue(shows("دسته‌ای با این نام هست"))
        // Only non-system categories are counted, so after the two refused attempts the one
        // category added is still the only one.
        assertEquals(1, runBlocking { Injekt.get<GetCategories>().await().count { !it.isSystemCategory } })
    }

    @Test
    fun theSecuritySwitchMakesTheWindowSecureAndBack() {
        val window = launch().get().window
        // Reads the FLAG_SECURE bit from the live window attributes on each call, so the waits
        // below see changes.
        val secure = { window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        assertFalse(secure())
        tapWhenShown("بیشتر")
        tapWhenShown("امنیت")
        tapWhenShown("صفحه‌ی امن")
        assertTrue(ComposeHost.waitUntil { secure() })
        // Tapping the same switch a second time must clear the flag again.
        ComposeHost.tap("صفحه‌ی امن")
        assertTrue(ComposeHost.waitUntil { !secure() })
    }

    @Test
    fun startsOnHomeWithTheDockWhoseTabsOpenTheirContent() {
        val activity = launch().get()
        // Waits for the dock first; the other tab labels are then checked once, without waiting.
        assertTrue(ComposeHost.texts().toString(), shows("کتابخانه"))
        listOf("خانه", "مرور", "اخبار", "بیشتر").forEach { assertTrue(it, it in ComposeHost.texts()) }
        // The Home feed from the seed, and a launcher start lets the splash go.
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه"))
        assertTrue(activity.ready)
        ComposeHost.tap("مرور")
        // The catalogue's genres show on Browse only.
        assertTrue(ComposeHost.texts().toString(), shows("معمایی"))
        // Back from another tab returns to Home.
        ComposeHost.back()
        assertTrue(ComposeHost.waitUntil { "معمایی" !in ComposeHost.texts() })
        assertTrue(shows("باغبان ماه"))
        // Back from Browse returned to Home instead of finishing the activity.
        assertTrue(!activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    fun aTabletShowsTheTabsInARailBesideTheDock() {
        launch()
        // The dock names each tab once; the rail adds its own.
        assertTrue(ComposeHost.texts().toString(), ComposeHost.waitUntil { ComposeHost.texts().count { it == "مرور" } > 1 })
        ComposeHost.tap("مرور")
        assertTrue(ComposeHost.texts().toString(), shows("معمایی"))
    }

    @Test
    fun aFirstStartShowsTheOnboardingOverHome() {
        launch(onboarded = false)
        assertTrue(ComposeHost.texts().toString(), shows("ادامه به‌عنوان مهمان"))
    }

    @Test
    fun startLinksOpenTheBrowseTabWithItsStatusAndTheNewsTab() {
        // The status query both selects Browse and sets the shared filter, so only titles with
        // that status remain.
        val first = launch(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://browse?status=complete")))
        assertTrue(ComposeHost.texts().toString(), shows("فانوس آهنین"))
        assertEquals(BrowseStatus.COMPLETE, BrowseStatusFilter.status.value)
        assertTrue(ComposeHost.waitUntil { "باغبان ماه" !in ComposeHost.texts() })
        // The first activity is destroyed before the second launch.
        first.pause().stop().destroy()

        val second = launch(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://news")))
        assertTrue(ComposeHost.texts().toString(), shows("تریلر انیمه‌ی فانوس آهنین"))

        // A link while the app runs: the vote round, over the current screen.
        second.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://vote/current#queue")))
        // The link's fragment sets scrollToQueue on the pushed VoteRoundScreen, which the next
        // line checks.
        assertTrue(ComposeHost.waitUntil { second.get().navigator?.lastItem is VoteRoundScreen })
        assertTrue((second.get().navigator!!.lastItem as VoteRoundScreen).scrollToQueue)
    }

    @Test
    fun sharedTextIsSearchedAndASharedLinkOpensItsRoute() {
        // Builds a plain-text ACTION_SEND intent carrying the given text as EXTRA_TEXT.
        val share = { text: String -> Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text) }
        val first = launch(share("فانوس"))
        // Shared text that is not a link opens the search screen with that text as its initial
        // query.
        assertTrue(ComposeHost.waitUntil { first.get().navigator?.lastItem is GarbenexSearchScreen })
        assertEquals("فانوس", (first.get().navigator!!.lastItem as GarbenexSearchScreen).initialQuery)
        first.pause().stop().destroy()

        val second = launch(share("garbenex://browse"))
        assertTrue(ComposeHost.texts().toString(), shows("معمایی"))
        // A shared link is routed like a deep link: Browse shows, but the navigator's top stays
        // HomeScreen, so the tab is switched inside Home rather than pushed.
        assertTrue(second.get().navigator!!.lastItem is HomeScreen)
    }

    @Test
    fun aMangaLinkOpensTheTitleItsSlugNamesAndAnUnknownSlugStaysHome() = runBlocking {
        val controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://manga/iron-lantern")))
        val navigator = { controller.get().navigator!! }
        assertTrue(ComposeHost.waitUntil { controller.get().navigator?.lastItem is MangaScreen })
        // The slug resolves to the locally stored manga whose url is /manga/2/.
        assertEquals("/manga/2/", Injekt.get<GetManga>().await((navigator().lastItem as MangaScreen).mangaId)?.url)

        // Back to Home first, so the failed link can be shown to leave Home on top.
        ComposeHost.back()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://manga/no-such-title")))
        val failed = controller.get().getString(R.string.garbenex_deeplink_failed)
        // An unknown slug shows the failure text from resources as a toast and pushes no screen.
        assertTrue(ComposeHost.waitUntil { ShadowToast.getTextOfLatestToast() == failed })
        assertTrue(navigator().lastItem is HomeScreen)
    }

    @Test
    fun anUpdatedInstallShowsWhatsNewThenCoachMarksWhoseTipOpensItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        // Updated two minutes after it was installed: not a fresh install.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { lastUpdateTime = firstInstallTime + 120_000 }
        val activity = launch().get()
        assertTrue(ComposeHost.texts().toString(), shows("اخبار و مقاله‌ها"))
        // Pages through the sheet with three taps on next, then closes it.
        repeat(3) { tapWhenShown("بعدی") }
        tapWhenShown("فهمیدم")
        // The first coach mark points at the bell: its tip opens the alerts and the next step is stored.
        assertTrue(ComposeHost.texts().toString(), shows("نشانم بده"))
        assertTrue("اعلان‌ها" in ComposeHost.texts())
        tapWhenShown("نشانم بده")
        assertTrue(ComposeHost.waitUntil { activity.navigator?.lastItem is AlertsScreen })
        val prefs = Injekt.get<IntroPreferences>()
        // The flow stores both values: the intro version marked as seen, and the coach step
        // reached after the first tip.
        assertEquals(84, prefs.introSeenVersion().get())
        assertEquals(1, prefs.coachStep().get())
    }

    @Test
    fun aNewerReleaseShowsTheUpdateSheetAgainWhenALinkAsksAfterLater() {
        // The seed with one release newer than the app's.
        val seed = File.createTempFile("seed", ".json").apply {
            // Adds a key to the seed's top-level object by removing its final brace. This needs
            // the file to end with that brace and to have at least one key before it, because the
            // inserted text begins with a comma.
            writeText(File("stubs/backend/seed.json").readText().trimEnd().removeSuffix("}") +
                ""","app_releases": [{"version": "9.0.0", "info": "فصل‌ها تندتر باز می‌شوند"}]}""")
        }
        BackendStandIn.stop()
        // The backend from start() is restarted with the extended seed before the activity
        // launches, so the release is there on first load.
        BackendStandIn.start(seed = seed)
        val activity = launch()
        assertTrue(ComposeHost.texts().toString(), shows("فصل‌ها تندتر باز می‌شوند"))
        assertTrue("9.0.0" in ComposeHost.texts())
        tapWhenShown("بعداً")
        assertTrue(ComposeHost.waitUntil { "9.0.0" !in ComposeHost.texts() })
        // After the sheet is put off, the update link must show it again.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://update")))
        assertTrue(ComposeHost.texts().toString(), shows("9.0.0"))
    }

    @Test
    @Config(qualifiers = "fa-w400dp-h800dp")
    fun aGuestsFollowBellAsksToSignInAndSigningInThereFollowsTheTitle() {
        launch()
        // The coordinates tapped below depend on this test's fa-w400dp-h800dp configuration and on
        // where the title from the seed lands.
        assertTrue(ComposeHost.texts().toString(), shows("۳ / ۱۲"))
        // The bell beside the now-translating title.
        ComposeHost.tap(58f, 258f)
        // Declining closes the prompt without following; the second tap must open it again.
        tapWhenShown("فعلاً نه")
        assertTrue(ComposeHost.waitUntil { "دنبال کردن باغبان ماه" !in ComposeHost.texts() })
        ComposeHost.tap(58f, 258f)
        assertTrue(ComposeHost.texts().toString(), shows("دنبال کردن باغبان ماه"))
        tapWhenShown("ورود")
        // The code that requestCode returns for this phone number is typed into the focused field.
        ComposeHost.type(requestCode("09121112233"))
        ComposeHost.tap("تأیید")
        tapWhenShown("رفتن به کتابخانه")
        assertTrue(ComposeHost.texts().toString(), shows("باغبان ماه دنبال شد"))
        // The follow is stored asynchronously, so favorites are polled until the url of the first
        // seeded manga appears.
        assertTrue(ComposeHost.waitUntil { runBlocking { Injekt.get<GetFavorites>().await() }.any { it.url == "/manga/1/" } })
    }
}
