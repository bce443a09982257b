package ir.garbenex.intro

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import ir.garbenex.intro.CoachGeometry.Bounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A place on screen that the guided intro points at, and the link its tip opens. */
enum class CoachTarget(val deeplink: String) {
    BELL("garbenex://alerts"),
    NEWS_TAB("garbenex://news"),
    VOTE_CARD("garbenex://vote/current"),
}

object CoachGeometry {
    /** A target's bounds in root coordinates. */
    data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        val width: Float get() = right - left
    }
}

/** Where each coach target was last laid out. */
object CoachTargets {
    val _bounds = MutableStateFlow<Map<CoachTarget, Bounds>>(emptyMap())
    val bounds: StateFlow<Map<CoachTarget, Bounds>> = _bounds
}

/** Records this element's bounds as [target] while it is composed. */
fun Modifier.coachTarget(target: CoachTarget): Modifier = composed {
    DisposableEffect(target) { CoachTargetsLambda(target, 0)(this) as DisposableEffectResult }
    onGloballyPositioned { CoachTargetsLambda(target, 1)(it) }
}
