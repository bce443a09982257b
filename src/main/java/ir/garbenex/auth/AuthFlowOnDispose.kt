package ir.garbenex.auth

import androidx.compose.runtime.DisposableEffectResult
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.CoachTargets

/**
 * The dispose of a coach target (the case 19 of [AuthFlowScreenContentDisposeEffect], whose other
 * cases need Android-only Compose classes): forgets the target's bounds.
 */
class AuthFlowOnDispose(private val model: Any, private val classId: Int) : DisposableEffectResult {
    override fun dispose() {
        val target = model as CoachTarget
        if (CoachTargets._bounds.value.containsKey(target)) {
            CoachTargets._bounds.value = CoachTargets._bounds.value - target
        }
    }
}
