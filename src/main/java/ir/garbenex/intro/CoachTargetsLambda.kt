package ir.garbenex.intro

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import ir.garbenex.auth.AuthFlowOnDispose
import ir.garbenex.intro.CoachGeometry.Bounds
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Callback bound to [target]. With [classId] 0 it returns the dispose handler for the
 * target; otherwise it records the target's bounds, in root coordinates, in [CoachTargets].
 */
internal class CoachTargetsLambda(
    private val target: CoachTarget,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            p1 as DisposableEffectScope
            AuthFlowOnDispose(
                target,
                19,
            )
        }

        else -> {
            p1 as LayoutCoordinates
            // Bounds are taken relative to the root, so all targets share one coordinate space.
            // With clipBounds, any part hidden by an ancestor's clip is trimmed away.
            val root = p1.findRootCoordinates()
            val bounds =
                root.localBoundingBoxOf(
                    sourceCoordinates = p1,
                    clipBounds = true,
                )
            val newBounds = Bounds(
                left = bounds.left,
                top = bounds.top,
                right = bounds.right,
                bottom = bounds.bottom,
            )
            val mutableStateFlow: MutableStateFlow<Map<CoachTarget, Bounds>> =
                CoachTargets._bounds
            // Only publish when the bounds actually changed.
            if (mutableStateFlow.value[target] != newBounds) {
                // A new map is assigned instead of mutating the old one so the StateFlow sees a
                // different value and emits. A target already in the map has its entry replaced.
                mutableStateFlow.value = (
                    mutableStateFlow.value + Pair(target, newBounds)
                )
            }
            Unit
        }
    }

}
