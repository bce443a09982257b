package start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import androidx.activity.compose.ComposeHost
import backend.BackendStandIn
import eu.kanade.tachiyomi.ui.main.MainActivity
import ir.tapsell.sdk.Tapsell
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.DefaultTestLifecycle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.system.exitProcess

/**
 * README's start command (not a test: the test command doesn't run it). Starts the backend
 * stand-in, App and MainActivity under Robolectric, optionally with `--intent URI`, then runs the
 * actions given (tap TEXT, tap X,Y, type TEXT, swipe DIRECTION, back, wait [MS], allow, deny, crash), or after `-` the
 * actions read from standard input one a line; after each it prints the texts on screen, the
 * stand-in's calls and the notifications posted, and writes a PNG to the folder in `-Dstart.out`
 * (default target/start).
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

/** Robolectric's runner with [StartLifecycle]. */
class StartRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = StartLifecycle::class.java
}

/**
 * Robolectric makes the lifecycle before it creates the application: the backend stand-in comes up
 * and the device goes online here, as on a user's device, so App's start-up steps reach the stand-in.
 */
class StartLifecycle : DefaultTestLifecycle() {
    init {
        BackendStandIn.start()
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The connectivity shadow's state is shared by every ConnectivityManager; the active network is the mobile one.
        ShadowConnectivityManager().setNetworkCapabilities(ShadowNetwork.newInstance(0), internet)
        // A fresh install on Android 13 and later may not notify until the user allows it ("allow").
        ShadowNotificationManager().setNotificationsEnabled(false)
    }
}

@RunWith(StartRunner::class)
@Config(qualifiers = "fa-w400dp-h800dp")
class StartSession {
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var step = 0
    private val shown = mutableSetOf<Any>()

    @Test
    fun run() {
        val args = System.getProperty("start.args").orEmpty().split("\u0001").filter { it.isNotEmpty() }.toMutableList()
        val intent = if (args.firstOrNull() == "--intent") {
            args.removeAt(0)
            // A link becomes a VIEW intent; Android's intent-URI form ("intent:#Intent;action=…;end") any intent.
            Intent.parseUri(args.removeAt(0), Intent.URI_INTENT_SCHEME)
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // After "-" the actions come from standard input, one a line ("tap TEXT", "swipe up", ...).
        val input = if (args.firstOrNull() == "-") System.`in`.bufferedReader() else null
        try {
            activities += Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            settle()
            show("start ${intent.data ?: ""}")
            while (true) {
                val action: String
                val arg: String
                if (input != null) {
                    val line = input.readLine()?.trim() ?: break
                    if (line.isEmpty()) continue
                    action = line.substringBefore(' ')
                    arg = line.substringAfter(' ', "").trim()
                } else {
                    if (args.isEmpty()) break
                    action = args.removeAt(0)
                    arg = if (action in setOf("tap", "type", "swipe") || action == "wait" && args.firstOrNull()?.toLongOrNull() != null) args.removeAt(0) else ""
                }
                val point = Regex("(\\d+(?:\\.\\d+)?),(\\d+(?:\\.\\d+)?)").matchEntire(arg)
                try {
                    when (action) {
                        "tap" -> if (point != null) ComposeHost.tap(point.groupValues[1].toFloat(), point.groupValues[2].toFloat()) else ComposeHost.tap(arg)
                        "type" -> ComposeHost.type(arg)
                        "swipe" -> ComposeHost.swipe(arg)
                        "back" -> ComposeHost.back()
                        "wait" -> ComposeHost.waitUntil(arg.toLongOrNull() ?: 1000) { false }
                        // Answers the system's permission prompt, as a user does on a device.
                        "allow", "deny" -> answerPrompt(action == "allow")
                        // An exception that nothing in the app catches, on a thread of its own; on a device the
                        // process then ends and starts anew (App created again) for the screen the app asked for.
                        "crash" -> {
                            Thread { error("Raised by the start command") }.apply { start(); join() }
                            RuntimeEnvironment.getApplication().onCreate()
                        }
                        else -> error("Unknown action \"$action\": use tap TEXT, tap X,Y, type TEXT, swipe up|down|left|right, back, wait [MS], allow, deny, crash")
                    }
                } catch (e: IllegalStateException) {
                    // Read from standard input, a wrong action is told and the run goes on.
                    if (input == null) throw e
                    println("!! ${e.message}")
                    System.out.flush()
                    continue
                }
                settle()
                show("$action $arg")
            }
        } finally {
            BackendStandIn.stop()
        }
    }

    private var toasts = 0
    private val started = mutableListOf<String>()

    private val activities = mutableListOf<ActivityController<out Activity>>()

    /**
     * Shows the activities the app started, as Android does: an open one of that class gets the
     * intent as a new one (with FLAG_ACTIVITY_CLEAR_TOP those above it finish), another is created.
     */
    private fun launchStarted() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            // One no activity here takes (a share chooser, a browser) is printed.
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: run { if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) started += describe(intent); null } ?: continue
            // A new task in place of the open one ends its activities.
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.forEach { it.get().finish() }
            val open = activities.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
            @Suppress("UNCHECKED_CAST")
            if (open == null) {
                activities += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) activities.drop(activities.indexOf(open) + 1).forEach { it.get().finish() }
            open.newIntent(intent)
        }
    }

    private var answered: Any? = null

    private fun answerPrompt(allow: Boolean) {
        val activity = activities.last { !it.get().isFinishing }.get()
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: error("No permission prompt is open")
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        if (allow && Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions) ShadowNotificationManager().setNotificationsEnabled(true)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        answered = request
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    @Suppress("DEPRECATION")
    private fun describe(intent: Intent): String = "$intent" + intent.extras?.keySet()?.joinToString(", ", " {", "}") { key ->
        "$key=" + intent.extras!!.get(key).let { if (it is Intent) describe(it) else it }
    }.orEmpty()

    /** Runs frames until the texts on screen stay the same for a second, a ticking count aside (at most 20 s). */
    private fun settle() {
        launchStarted()
        val shape = { ComposeHost.texts().map { it.replace(Regex("\\p{Nd}"), "#") } }
        var last = shape()
        var since = System.currentTimeMillis()
        ComposeHost.waitUntil {
            launchStarted()
            val now = shape()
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
        BackendStandIn.takeCalls().forEach { println("  call: $it") }
        activities.lastOrNull { !it.get().isFinishing }?.let { shadowOf(it.get()).lastRequestedPermission }
            ?.takeIf { it !== answered }?.let { println("  prompt: ${it.requestedPermissions.joinToString()} (allow | deny)") }
        Tapsell.takeCalls().forEach { println("  ad: $it") }
        started.forEach { println("  started: $it") }
        started.clear()
        // A toast shown since the step before.
        if (ShadowToast.shownToastCount() > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        val shade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!)
        shade.allNotifications.filter { shown.add(it) }.forEach {
            println("  notification: ${it.extras.getCharSequence("android.title")} | ${it.extras.getCharSequence("android.text")}")
        }
        System.out.flush()
    }
}
