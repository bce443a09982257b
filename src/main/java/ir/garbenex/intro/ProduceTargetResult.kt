package ir.garbenex.intro

import androidx.compose.runtime.MutableState
import ir.garbenex.intro.CoachGeometry.Bounds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.max
import kotlin.math.min

/** Whether the bounds have a size, overlap the [w] x [h] viewport and lie vertically inside it. */
private fun Bounds?.isUsable(w: Float, h: Float): Boolean {
    if (this == null) return false
    // Vertically the target must lie fully inside the viewport, while horizontally a partial
    // overlap is enough.
    return width > 0f && bottom - top > 0f &&
        min(right, w) > max(left, 0f) &&
        min(bottom, h) > max(top, 0f) && top >= 0f && bottom <= h
}

internal suspend fun produceTargetResult(
    current: Bounds?,
    w: Float,
    h: Float,
    viewport: Long,
    target: CoachTarget,
    state: MutableState<TargetResult?>,
) {
    if (current != null && current.isUsable(w, h)) {
        state.value = TargetResult(bounds = current, fallback = false)
        return
    }
    // An existing result, fallback or not, is kept; only usable current bounds replace it.
    if (state.value != null) return
    // Once a viewport is known, wait for the target to be measured on screen;
    // give up after a timeout and record a fallback result.
    if (viewport == 0L) return
    // After 3 000 ms found is null, giving a fallback result with null bounds.
    val found = withTimeoutOrNull(3_000) {
        CoachTargets.bounds.first { it[target].isUsable(w, h) }
    }
    state.value = TargetResult(bounds = found?.get(target), fallback = found == null)
}
