@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.screens.EmptyScreen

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
        // Any kind other than 0 or 1 falls through to EmptyScreen, the only branch that reads
        // textRes.
        when (kind) {
            // The casts run at invocation, not construction, so first and second not matching kind
            // throw ClassCastException only when invoked.
            0 -> SkeletonBlock(
                first as Modifier,
                second as Shape,
            )
            1 -> NoteFrame(
                first as () -> Unit,
                second as ComposableLambdaImpl,
            )
            else -> EmptyScreen(
                textRes,
                first as Modifier,
                second as ImmutableList<Any?>?,
            )
        }
    }
}
