@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package me.saket.swipe

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.animateScrollToItem
import androidx.compose.foundation.pager.LazyLayoutScrollScope
import androidx.compose.material3.SegmentedButtonContentMeasurePolicy
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import eu.kanade.tachiyomi.network.DELETE
import eu.kanade.tachiyomi.network.await
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.news.NewsApiClient
import ir.tapsell.sdk.tpslx

/**
 * Undo animates progressEnd from 0 to 0.5 at once. Otherwise it goes from 0.25 down to 0 after a
 * delay of half of durationMs, so 300 takes 450 ms in total.
 */
public suspend fun animateSwipeAction(
  action: SwipeAction,
  durationMs: Int,
  target: tpslx,
): Unit {
  val isUndo = action.isUndo
  val animatable = (Animatable(if (isUndo) {
    0.0F
  } else {
    0.25F
  }))
  val finalValue = if (isUndo) {
    0.5F
  } else {
    0.0F
  }
  val delay = if (isUndo) {
    0
  } else {
    durationMs / 2
  }
  val animSpec = (tween<Float>(durationMillis = durationMs, delayMillis = delay))
  animatable.animateTo(
    targetValue = finalValue, 
    animationSpec = animSpec, 
    block = (RippleAnimationUpdate(target, 1))
  )
}

public suspend fun ScrollScope.animateScrollToPagerItem(
  state: LazyListState,
  targetPage: Int,
): Unit {
  val pagerScrollScope = LazyLayoutScrollScope(state, this)
  // Density is read from the latest measure result at call time.
  val measureResult = state.layoutInfoState.value
  val density = measureResult.density
  pagerScrollScope.animateScrollToItem(targetPage, 100, density)
}

public suspend fun SegmentedButtonContentMeasurePolicy.animateIndicator(
  position: Int,
  animatables: Animatable<Int, AnimationVector1D>,
): Unit {
  val animatableToAnimate = animatables
  val animSpec = (animationSpec)
  animatableToAnimate.animateTo(
    targetValue = position, 
    animationSpec = (animSpec)
  )
}

public suspend fun GlanceAppWidgetReceiver.updateGlanceWidget(
  context: Context,
  id: Int,
): Unit {
  val appWidgetInstance = glanceAppWidget
  appWidgetInstance.update(context, id)
}

/**
 * Any exception, or a response that is not successful, yields false. use closes the response
 * either way.
 */
public suspend fun NewsApiClient.deleteDevice(id: Int): Boolean {
  return runCatching {
    val requestBody = DELETE(
      url = "$BACKEND_HOST/api/v1/devices/$id/"
    )
    val networkCall = client.newCall(requestBody)
    networkCall.await().use { 
      return@use it.isSuccessful
    }
  }.getOrDefault(false)
}
