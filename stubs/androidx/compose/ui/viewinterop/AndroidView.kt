/* Stand-in for Compose UI's Android-only AndroidView: the view is made, updated (again when the state it read changes) and released as on Android, attached to the activity's content view and measured to the node; the headless scene draws no Android view. */
@file:JvmName("AndroidView_androidKt")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) =
    AndroidView(factory, modifier, onRelease = {}, update = update)

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onRelease: (T) -> Unit = {},
    update: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val host = LocalView.current as ViewGroup
    val view = remember { factory(context) }
    // As on Android, update runs again when the state it read changes.
    val currentUpdate = rememberUpdatedState(update)
    val observer = remember { SnapshotStateObserver { Handler(Looper.getMainLooper()).post(it) } }
    val runUpdate = remember { object : (T) -> Unit { override fun invoke(v: T) = observer.observeReads(v, this) { currentUpdate.value(v) } } }
    DisposableEffect(view) {
        host.addView(view)
        observer.start()
        onDispose {
            observer.stop()
            host.removeView(view)
            onRelease(view)
        }
    }
    SideEffect { runUpdate(view) }
    Layout(modifier) { _, c ->
        view.measure(spec(c.minWidth, c.maxWidth), spec(c.minHeight, c.maxHeight))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        layout(view.measuredWidth.coerceIn(c.minWidth, c.maxWidth), view.measuredHeight.coerceIn(c.minHeight, c.maxHeight)) {}
    }
}

private fun spec(min: Int, max: Int) = when {
    min == max -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
    max == Constraints.Infinity -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    else -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
}
