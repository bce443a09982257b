/*
 * Replays one of three composables when Compose restarts a scope. Each instance captures a kind
 * and its arguments. invoke casts the target reference to a function type that takes the Composer
 * and a changed-flags Int explicitly, then calls it. Kind 0 draws SkeletonBlock, 1 draws
 * NoteFrame, and any other value draws EmptyScreen with textRes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.EmptyScreenAction

/**
 * The declared type decides which EmptyScreen the reference resolves to.
 */
private val emptyScreen: @Composable (Int, Modifier, ImmutableList<EmptyScreenAction>?) -> Unit = ::EmptyScreen

// Shared restart lambda: kind selects which composable is re-invoked.
class HomeSectionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val textRes: Int,
    private val extra: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // p2 is unused; each branch passes extra with its lowest bit set instead.
        when (kind) {
            0 -> (::SkeletonBlock as Function4<Modifier, Shape, Composer, Int, Unit>)(
                first as Modifier,
                second as Shape,
                p1, updateChangedFlags(extra or 1),
            )
            // NoteFrame always gets a bare Modifier; the call fails at the cast unless first is a
            // () -> Unit and second a ComposableLambdaImpl.
            1 -> (::NoteFrame as Function5<Modifier, (() -> Unit)?, Any?, Composer, Int, Unit>)(
                Modifier,
                first as () -> Unit,
                second as ComposableLambdaImpl,
                p1, updateChangedFlags(extra or 1),
            )
            else -> (emptyScreen as Function5<Int, Modifier, ImmutableList<*>?, Composer, Int, Unit>)(
                textRes,
                first as Modifier,
                second as ImmutableList<Any?>?,
                p1, updateChangedFlags(extra or 1),
            )
        }
    }
}
