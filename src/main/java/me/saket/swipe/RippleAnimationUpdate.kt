/*
 * Each animation frame replaces target.tpsla with a copy that differs in one field: classId 0
 * writes the animated value to progressStart, and any other classId writes it to progressEnd.
 */
package me.saket.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import ir.tapsell.sdk.tpslx

internal class RippleAnimationUpdate(
  private val target: tpslx,
  private val classId: Int,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
  override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
    val previous = target.tpsla.value
    // Each variant copies the current ripple with only one animated property replaced.
    target.tpsla.value = if (classId == 0) {
      previous.copy(progressStart = animatable.value)
    } else {
      previous.copy(progressEnd = animatable.value)
    }
  }
}
