/*
 * Stand-in for the Android window that activity-compose's setContent draws into: each activity's
 * composition runs in a headless Compose desktop scene (ImageComposeScene) sized from the activity's
 * configuration, with LocalContext and friends giving the Robolectric activity. Effects and
 * Dispatchers.Main run on Robolectric's main looper, which the host idles frame by frame.
 * Tests and the start command drive the screen of the top activity through this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity.compose

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.navigationevent.BackNavigationEventInput
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInternalNavigationEventDispatcherOwner
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object ComposeHost {
    private const val FRAME_MS = 16L
    private val scenes = LinkedHashMap<ComponentActivity, ImageComposeScene>()
    private val backInputs = HashMap<ComponentActivity, BackNavigationEventInput>()

    /** Robolectric's ShadowLooper.idleMainLooper(long, TimeUnit): advances the clock and runs the main looper's due tasks. */
    private val idleMainLooper by lazy {
        runCatching {
            Class.forName("org.robolectric.shadows.ShadowLooper")
                .getMethod("idleMainLooper", Long::class.javaPrimitiveType, TimeUnit::class.java)
        }.getOrNull()
    }

    internal fun show(activity: ComponentActivity, content: @Composable () -> Unit) {
        // Scenes of an earlier test's activities (another application) are dropped.
        scenes.keys.filter { it === activity || it.application !== activity.application }.forEach(::remove)
        val view = FrameLayout(activity).also { activity.setContentView(it) }
        val resources = activity.resources
        val config = resources.configuration
        val density = resources.displayMetrics.density
        val back = NavigationEventDispatcher { activity.onBackPressedDispatcher.onBackPressed() }
        backInputs[activity] = BackNavigationEventInput().also(back::addInput)
        val backOwner = object : NavigationEventDispatcherOwner { override val navigationEventDispatcher = back }
        scenes[activity] = ImageComposeScene(
            (config.screenWidthDp * density).roundToInt(),
            (config.screenHeightDp * density).roundToInt(),
            Density(density, config.fontScale),
            if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr,
            Dispatchers.Main,
        ) {
            CompositionLocalProvider(
                LocalContext provides activity,
                LocalView provides view,
                LocalConfiguration provides config,
                LocalResources provides resources,
                LocalLifecycleOwner provides activity,
                LocalUriHandler provides AndroidUriHandler(activity),
                LocalInternalNavigationEventDispatcherOwner provides backOwner,
                content = content,
            )
        }
        // The first frame comes once the content view is attached to the window, as on Android.
        view.post { frame() }
    }

    internal fun remove(activity: ComponentActivity) {
        scenes.remove(activity)?.close()
        backInputs.remove(activity)
    }

    /** The top activity showing Compose content: the last one set that isn't finishing. */
    val activity: ComponentActivity
        get() = scenes.keys.lastOrNull { !it.isFinishing } ?: error("No activity shows Compose content")

    private val scene get() = scenes.getValue(activity)

    /** One frame: the main looper runs what is due within 16 ms of virtual time, then the scene recomposes, lays out and draws. */
    private fun frame(): Boolean {
        idleMainLooper?.invoke(null, FRAME_MS, TimeUnit.MILLISECONDS)
        val scene = scenes.entries.lastOrNull { !it.key.isFinishing }?.value ?: return false
        scene.render(SystemClock.uptimeMillis() * 1_000_000)
        return scene.hasInvalidations()
    }

    /** Runs frames until nothing is pending for three frames (at most 2 s of virtual time, for endless animations). */
    fun waitForIdle() {
        var quiet = 0
        repeat(125) { if (frame()) quiet = 0 else if (++quiet == 3) return }
    }

    /** Runs frames, letting background work (network, disk) go on in real time, until [condition] holds or [timeoutMillis] pass. */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            frame()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    private fun nodes(): List<SemanticsNode> = scene.semanticsOwners
        .flatMap { it.getAllSemanticsNodes(mergingEnabled = false) }
        .filter { !it.boundsInWindow.isEmpty }

    private fun SemanticsNode.texts(): List<String> = listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts on screen (text, field contents, content descriptions), in layout order. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }.filter { it.isNotBlank() }

    /** Taps the centre of the node showing [text] (an exact match first, else one containing it). */
    fun tap(text: String) {
        val nodes = nodes()
        val node = nodes.firstOrNull { text in it.texts() } ?: nodes.firstOrNull { n -> n.texts().any { text in it } }
            ?: error("No \"$text\" on screen: ${texts()}")
        drag(node.boundsInWindow.center)
    }

    /** Taps the point [x],[y] in dp from the screen's top left. */
    fun tap(x: Float, y: Float) {
        val density = activity.resources.displayMetrics.density
        drag(Offset(x * density, y * density))
    }

    /** Drags across the screen's middle towards [direction] (up, down, left or right), as a finger scrolls a list or turns a page. */
    fun swipe(direction: String) {
        val metrics = activity.resources.displayMetrics
        val size = Offset(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
        val (dx, dy) = when (direction) {
            "up" -> 0f to -0.5f
            "down" -> 0f to 0.5f
            "left" -> -0.5f to 0f
            "right" -> 0.5f to 0f
            else -> error("Swipe up, down, left or right, not \"$direction\"")
        }
        val from = Offset(size.x * (0.5f - dx / 2), size.y * (0.5f - dy / 2))
        drag(from, Offset(size.x * dx, size.y * dy))
    }

    /** Presses at [at], moves by [by] in ten steps a frame apart, and lifts. */
    private fun drag(at: Offset, by: Offset = Offset.Zero) {
        scene.sendPointerEvent(PointerEventType.Press, at, timeMillis = SystemClock.uptimeMillis(), type = PointerType.Touch)
        frame()
        var to = at
        if (by != Offset.Zero) repeat(10) { i ->
            to = at + by * ((i + 1) / 10f)
            scene.sendPointerEvent(PointerEventType.Move, to, timeMillis = SystemClock.uptimeMillis(), type = PointerType.Touch)
            frame()
        }
        scene.sendPointerEvent(PointerEventType.Release, to, timeMillis = SystemClock.uptimeMillis(), type = PointerType.Touch)
        waitForIdle()
    }

    /** Types [text] into the focused text field, at its cursor. */
    fun type(text: String) {
        val field = scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull {
            it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.InsertTextAtCursor in it.config
        } ?: error("No focused text field")
        field.config[SemanticsActions.InsertTextAtCursor].action?.invoke(AnnotatedString(text))
        waitForIdle()
    }

    /**
     * Presses the system back button through the scene's back input: an open sheet, dialog or popup
     * takes it first, as its window does on a device; what none of them takes goes to the top activity.
     */
    fun back() {
        backInputs.getValue(activity).onKeyEvent(KeyEvent(Key.Escape, KeyEventType.KeyDown))
        waitForIdle()
    }

    /** Draws the top activity's screen to a PNG file. */
    fun renderPng(file: File) {
        file.absoluteFile.parentFile?.mkdirs()
        idleMainLooper?.invoke(null, 0L, TimeUnit.MILLISECONDS)
        file.writeBytes(scene.render(SystemClock.uptimeMillis() * 1_000_000).encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }
}
