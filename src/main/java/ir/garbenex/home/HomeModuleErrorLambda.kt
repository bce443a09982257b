/*
 * Wraps an Int value, a click handler and a modifier as a (Composer, Int) content body. classId 0
 * renders ModuleErrorCard, and any other id renders SupporterExpiringBanner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import ir.garbenex.subscription.SupporterExpiringBanner

/**
 * Composable body for the module error card or the supporter expiring banner, chosen by [classId].
 */
class HomeModuleErrorLambda(private val value: Int, private val onClick: () -> Unit, private val modifier: Modifier, unused: Int, private val classId: Int) : Function2<Composer, Int, Unit> {
/**
 * value, onClick and modifier are passed in that order, and the changed mask from invoke is
 * replaced by a recomputed flag.
 */
private val moduleErrorCard = { composer: Composer, _: Int ->
    val changed = updateChangedFlags(1)
   (::ModuleErrorCard as Function5<Int, () -> Unit, Modifier, Composer, Int, Unit>)(
      value,
      onClick,
      modifier,
      composer,
      changed
   )
}

/**
 * Uses the same argument order as the error card, but its flag comes from a different constant
 * passed to updateChangedFlags.
 */
private val supporterExpiringBanner = { composer: Composer, _: Int ->
   val changed = updateChangedFlags(385)
   (::SupporterExpiringBanner as Function5<Int, () -> Unit, Modifier, Composer, Int, Unit>)(
      value,
      onClick,
      modifier,
      composer,
      changed
   )
}
override fun invoke(composer: Composer, changed: Int): Unit = when(classId){
    0->moduleErrorCard(composer,changed)
    else->supporterExpiringBanner(composer,changed)}
}
