/*
 * Adapts a click handler and modifier into a (Composer, Int) content body that renders one of
 * three error composables; classId, fixed at construction, chooses which one on every invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import ir.garbenex.vote.VoteLoadError

/**
 * Composable body for one of three error views (full error state, offline banner, vote load error),
 * chosen by [classId].
 */
class HomeErrorStateLambda(private val onClick: () -> Unit, private val modifier: Modifier, unused: Int, private val classId: Int) : Function2<Composer, Int, Unit> {
/**
 * The changed mask given to invoke is ignored, and each body passes a recomputed flag value
 * instead.
 */
private val fullErrorState = { c: Composer, _: Int -> (::FullErrorState as Function4<() -> Unit, Modifier, Composer, Int, Unit>)(onClick, modifier, c, updateChangedFlags(1)); Unit }

private val offlineBanner = { c: Composer, _: Int ->
   (::OfflineBanner as Function4<() -> Unit, Modifier, Composer, Int, Unit>)(onClick, modifier, c, updateChangedFlags(49))
}
private val voteLoadError = { c: Composer, _: Int -> (::VoteLoadError as Function4<() -> Unit, Modifier, Composer, Int, Unit>)(onClick, modifier, c, updateChangedFlags(1)); Unit }
/**
 * 0 and 1 pick the first two bodies; any other id, including a negative one, renders
 * VoteLoadError.
 */
override fun invoke(composer: Composer, changed: Int): Unit = when(classId){
    0->fullErrorState(composer,changed)
    1->offlineBanner(composer,changed)
    else->voteLoadError(composer,changed)
}
}
