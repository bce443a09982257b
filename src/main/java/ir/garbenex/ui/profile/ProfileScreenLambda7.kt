/*
 * Serves two roles chosen by kind: a composable body that shows the stats row from a State, and a
 * measure policy that lays out one child at its own size. Both read the same state and flag; in
 * layout mode they are handed, along with the placeable, to the placement block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.profile

import androidx.compose.foundation.pager.`PagerKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Shared three-argument lambda; [kind] selects the body:
 * 0 shows the stats row, otherwise it measures and places a single child.
 */
class ProfileScreenLambda7 : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val state: State<*>
    val flag: Boolean

    /**
     * Layout mode: the int state and flag are passed on to the placement block.
     */
    constructor(state: ParcelableSnapshotMutableIntState, flag: Boolean) {
        kind = 1
        this.state = state
        this.flag = flag
    }

    override fun invoke(receiver: Any?, argument: Any?, extra: Any?): Any? {
        return when (kind) {
            0 -> {
                val intValue = extra as Int
                // After masking with 0x11, a value of 16 marks the inputs as unchanged, which lets
                // the composer skip the row.
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                val composer = argument as GapComposer
                if (composer.shouldExecute(changed, forceFlag)) {
                    // The state's value must be a ProfileModel.Stats, or this cast throws.
                    StatsRow(state.value as ProfileModel.Stats, flag, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = receiver as MeasureScope
                // The child is measured with the incoming constraints unchanged, and the layout
                // takes exactly the child's width and height.
                val placeable = (argument as Measurable).measure(extra as Constraints)
                scope.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = `PagerKt$$ExternalSyntheticLambda1`(state, flag, placeable),
                )
            }
        }
    }

    constructor(flag: Boolean, state: State<*>) {
        kind = 0
        this.flag = flag
        this.state = state
    }
}
