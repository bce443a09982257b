/*
 * Runs one of three composable bodies, chosen by the variant its constructor sets, when called
 * with a Composer and a changed-flags Int. The number field is a rank in variant 0, a count in
 * variant 1 and stored changed flags in variant 2. Variant 0 draws SrTrendingItem, variant 2 draws
 * SrFilterChip, and variant 1 draws an app bar title showing either the number or the text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import eu.kanade.presentation.components.AppBarTitle

class GarbenexSearchContentLambda27 : Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies invoke runs
    val variant: Int
    val number: Int
    val text: String
    val active: Boolean
    val callback: Function0<*>

    constructor(rank: Int, flags: Int, text: String, callback: Function0<*>, active: Boolean) {
        variant = 0
        number = rank
        this.text = text
        this.active = active
        this.callback = callback
    }

    constructor(text: String, active: Boolean, callback: Function0<*>, changedFlags: Int) {
        variant = 2
        this.text = text
        this.active = active
        this.callback = callback
        number = changedFlags
    }

    constructor(active: Boolean, count: Int, text: String, callback: Function0<*>) {
        variant = 1
        this.active = active
        number = count
        this.text = text
        this.callback = callback
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        when (variant) {
            0 -> {
                SrTrendingItem(number, text, active, callback, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val gapComposer = composer as GapComposer
                // Skips the body when the low two bits of changed equal 2; for example changed = 2
                // gives 2 and 3 = 2, so the composer may jump to the group end.
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (active) {
                        // Each branch opens its own replace group, so flipping active swaps groups
                        // instead of reusing the other branch's slots.
                        gapComposer.startReplaceGroup(2001251570)
                        AppBarTitle(number.toString(), null, null, gapComposer, 0, 6)
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(2001330744)
                        // callback must return a Number, used as opacity; returning 0.5 draws the
                        // title half transparent, and a non-number throws ClassCastException.
                        val titleAlpha = (callback.invoke() as Number).toFloat()
                        val modifier = Modifier.alpha(titleAlpha)
                        AppBarTitle(text, modifier, null, gapComposer, 0, 4)
                        gapComposer.end(false)
                    }
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // number holds the changed flags given to the constructor; or 1 sets their lowest
                // bit before forwarding.
                SrFilterChip(text, active, callback, composer, updateChangedFlags(number or 1))
                return Unit
            }
        }
    }
}
