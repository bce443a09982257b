/*
 * Wraps one of two composable calls as a Function2 taking a Composer and an int, picking the call
 * by a tag fixed at construction; invoke ignores its int argument.
 */
package ir.garbenex.ui.manga

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.network.SelectionHandleIcon

// classId 0 renders NdChapterHeader, any other value renders SelectionHandleIcon
class NdChapterRowExternalLambda9 private constructor(private val classId: Int, private val value: Int, private val flag: Boolean, private val action: () -> Unit, private val modifier: Modifier) : Function2<Composer, Int, Unit> {
        /**
         * Builds the tag-0 instance.
         */
        constructor(value: Int, flag: Boolean, action: () -> Unit, modifier: Modifier, changed: Int) : this(0, value, flag, action, modifier)
        /**
         * Builds the tag-1 instance, taking arguments in a different order.
         */
        constructor(modifier: Modifier, flag: Boolean, action: () -> Unit, value: Int) : this(1, value, flag, action, modifier)

        override fun invoke(p1: Composer, p2: Int) {
            when (this.classId) {
                // The header gets flags built from the constant 1, while the other branch ORs
                // value in, so value 4 yields updateChangedFlags(5).
                0 -> NdChapterHeader(this.value, Updater.updateChangedFlags(1), p1, this.modifier, this.action, this.flag)
                else -> SelectionHandleIcon(Updater.updateChangedFlags(this.value or 1), p1, this.modifier, this.action, this.flag)
            }
        }

    }
