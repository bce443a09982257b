package eu.kanade.tachiyomi.ui.category

import android.content.Intent
import androidx.activity.compose.ComposeHost
import backend.BackendStandIn
import eu.kanade.tachiyomi.ui.main.MainActivity
import ir.garbenex.alerts.goOnline
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tachiyomi.domain.category.interactor.GetCategories
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The More tab's categories tile, as a guest opens it on a first start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CategoryScreenTest {
    @Before
    fun start() {
        BackendStandIn.start()
        goOnline(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = BackendStandIn.stop()

    private fun shows(text: String) = ComposeHost.waitUntil { text in ComposeHost.texts() }

    private fun tapWhenShown(text: String) {
        assertTrue(ComposeHost.texts().toString(), shows(text))
        ComposeHost.waitForIdle()
        ComposeHost.tap(text)
    }

    private fun named(name: String) = runBlocking { Injekt.get<GetCategories>().await().count { it.name == name } }

    @Test
    fun `a category added is listed, and neither an empty name nor the same name again is added`() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        listOf("ادامه به‌عنوان مهمان", "رد شدن", "بیشتر", "دسته‌ها", "افزودن دسته", "نام").forEach(::tapWhenShown)
        ComposeHost.type("خواندنی")
        ComposeHost.tap("باشه")
        assertTrue(ComposeHost.waitUntil { "نام" !in ComposeHost.texts() && "خواندنی" in ComposeHost.texts() })
        assertEquals(1, named("خواندنی"))

        // Neither an empty name nor one in use is taken: the dialog stays with its note.
        listOf("افزودن دسته", "نام").forEach(::tapWhenShown)
        ComposeHost.tap("باشه")
        assertTrue(shows("الزامی"))
        ComposeHost.type("خواندنی")
        ComposeHost.tap("باشه")
        assertTrue(shows("دسته‌ای با این نام هست"))
        assertEquals(1, named("خواندنی"))
        assertEquals(1, runBlocking { Injekt.get<GetCategories>().await().count { !it.isSystemCategory } })
    }
}
