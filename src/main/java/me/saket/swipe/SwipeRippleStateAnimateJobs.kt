/*
 * These suspending helpers push one piece of state toward a target. They drive the ripple's
 * progressStart, snap or scroll lazy layouts, run a cursor animation, scroll a tab row to an
 * absolute position, and drop a device from a model after deletion succeeds. Each helper works
 * only through its receiver's or arguments' fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package me.saket.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.material3.ScrollableTabData
import ir.garbenex.ui.devices.DeviceManagementModel
import ir.garbenex.ui.profile.runCursorAnimation
import ir.tapsell.sdk.tpslx
import kotlin.math.abs
import kotlinx.coroutines.coroutineScope
import tachiyomi.core.common.util.lang.withIOContext

public suspend fun animateRippleIn(
  target: tpslx,
  durationMs: Int,
): Unit {
  // The value rises from 0 to 1, and classId 0 makes it write only progressStart, the counterpart
  // of animateSwipeAction's progressEnd.
  val animatable = (Animatable(0.0F))
  val animSpec = (tween(durationMillis = durationMs))
  animatable.animateTo(
    targetValue = 1.0F, 
    animationSpec = animSpec, 
    block = (RippleAnimationUpdate(target, 0))
  )
}

public suspend fun LazyListState.snapToItemIndex(index: Int, scrollOffset: Int): Unit {
  snapToItemIndexInternal(index, scrollOffset, true)
}

public suspend fun LazyGridState.snapLazyGridToIndex(index: Int, offset: Int): Unit {
  val firstItemIndex = scrollPosition.index
  val firstItemOffset = scrollPosition.scrollOffset
  // Item animations are released only when the index or offset really changes, so snapping to the
  // current position keeps them running.
  val hasItemChanged = firstItemIndex != index || firstItemOffset != offset
  if (hasItemChanged) {
    itemAnimator.releaseAnimations()
    itemAnimator.keyIndexMap = (null)
    itemAnimator.firstVisibleIndex = (-1)
  }
  scrollPosition.update(index, offset)
  scrollPosition.lastKnownFirstItemKey = (null)
  remeasurement?.forceRemeasure()
}

public suspend fun LazyLayoutSemanticsModifierNode.scrollLayoutToItem(index: Int): Unit {
  val scrollableState = state
  scrollableState.scrollToItem(index)
}

public suspend fun TextFieldCoreModifierNode.animateCursor(index: Int): Unit {
  val absValue = abs(index)
  // Only index 1 or -1 runs the cursor animation. Any other value, including 0, returns without
  // doing anything.
  val isStable = absValue == 1
  if (isStable) {
    val animation = cursorAnimation
    if (animation != null) {
      coroutineScope {
        animation.runCursorAnimation()
      }
    }
  }
}

public suspend fun ScrollableTabData.scrollTabBy(value: Int): Unit {
  val currentState = scrollState
  val currentSpec = animationSpec
  // With value 300 and a current position of 120, the scroll state animates by 180 using the
  // receiver's spec.
  val delta = value - currentState.value
  val floatDelta = delta.toFloat()
  currentState.animateScrollBy(
    value = floatDelta, 
    animationSpec = (currentSpec)
  )
}

public suspend fun DeviceManagementModel.removeDevice(deviceId: Int): Unit {
  // The list is filtered only when the IO-context deletion reports success.
  val resultIsSuccess = withIOContext { api.deleteDevice(deviceId) }
  if (resultIsSuccess) {
    val mutableFlow = _devices
    // If _devices changes between the read and the write, compareAndSet fails and the filter runs
    // again on the newer list. A null list stays null.
    do {
      val oldValue = mutableFlow.value
      val updatedList = oldValue?.filter { it.id != deviceId }
    } while (!mutableFlow.compareAndSet(oldValue, updatedList))
  }
}
