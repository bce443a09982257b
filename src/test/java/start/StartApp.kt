package start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.activity.compose.ComposeHost
import backend.BackendStandIn
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import kotlin.system.exitProcess

/**
 * README's start command (not a test: the test command doesn't run it). Starts the backend
 * stand-in, App and MainActivity under Robolectric, optionally with `--intent URI`, then runs the
 * actions given (tap TEXT, type TEXT, back, wait [MS]); after each it prints the texts on screen
 * and writes a PNG to the folder in `-Dstart.out` (default target/start).
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // The session runs in Robolectric's class loader: the arguments go over as a system property.
        System.setProperty("start.args", args.joinToString("\u0001"))
        val result = JUnitCore.runClasses(StartSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fa-w400dp-h800dp")
class StartSession {
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var step = 0

    @Test
    fun run() {
        val args = System.getProperty("start.args").orEmpty().split("\u0001").filter { it.isNotEmpty() }.toMutableList()
        val intent = if (args.firstOrNull() == "--intent") {
            args.removeAt(0)
            Intent(Intent.ACTION_VIEW, Uri.parse(args.removeAt(0)))
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }
        BackendStandIn.start()
        // The device is online.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        try {
            activities += Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            settle()
            show("start ${intent.data ?: ""}")
            while (args.isNotEmpty()) {
                val action = args.removeAt(0)
                val arg = if (action in setOf("tap", "type") || action == "wait" && args.firstOrNull()?.toLongOrNull() != null) args.removeAt(0) else ""
                when (action) {
                    "tap" -> ComposeHost.tap(arg)
                    "type" -> ComposeHost.type(arg)
                    "back" -> ComposeHost.back()
                    "wait" -> ComposeHost.waitUntil(arg.toLongOrNull() ?: 1000) { false }
                    else -> error("Unknown action \"$action\": use tap TEXT, type TEXT, back, wait [MS]")
                }
                settle()
                show("$action $arg")
            }
        } finally {
            BackendStandIn.stop()
        }
    }

    private val activities = mutableListOf<ActivityController<out Activity>>()

    /** Shows the activities the app started, as Android does: an open one of that class gets the intent as a new one, another is created. */
    private fun launchStarted() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: continue
            val open = activities.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
            @Suppress("UNCHECKED_CAST")
            if (open != null) open.newIntent(intent) else activities += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        }
    }

    /** Runs frames until the texts on screen stay the same for a second (at most 20 s). */
    private fun settle() {
        var last = ComposeHost.texts()
        var since = System.currentTimeMillis()
        ComposeHost.waitUntil {
            launchStarted()
            val now = ComposeHost.texts()
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 1000
        }
    }

    private fun show(what: String) {
        val png = File(out, "%02d.png".format(java.util.Locale.ROOT, step++))
        ComposeHost.renderPng(png)
        println("== $what -> $png")
        ComposeHost.texts().forEach { println("  $it") }
    }
}
