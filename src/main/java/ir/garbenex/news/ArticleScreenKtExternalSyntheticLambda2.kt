/*
 * Packs the arguments of one of four composable calls into a two-argument function that, when
 * invoked with a Composer, repeats that call. Each public constructor fixes classId and spreads
 * its arguments over five untyped slots in its own order, and invoke casts the slots back by the
 * same placement, so a constructor and its branch must be changed together. Branches 0 to 2 pass
 * changed with its lowest bit set through updateChangedFlags and return Unit. Branch 3 hands the
 * stored flags and p2 to MangaCover.restartInvoke and returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import eu.kanade.presentation.manga.components.MangaCover

/**
 * Restart lambda shared by several composables; [classId] selects which one is re-invoked
 * and how the captured values are read back.
 */
class ArticleScreenKtExternalSyntheticLambda2 private constructor(
    val classId: Int,
    val onClick: Function0<Unit>,
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
    val fourthValue: Any?,
    val fifthValue: Any?,
    val enabled: Boolean,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Selects branch 3: data goes to firstValue, description to secondValue, modifier to
     * thirdValue, shape to fourthValue and cover to fifthValue.
     */
    constructor(
        cover: MangaCover,
        data: Any?,
        modifier: Modifier,
        description: String,
        shape: Shape,
        onClick: Function0<Unit>,
        enabled: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(3, onClick, data, description, modifier, shape, cover, enabled, changed, defaults)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId other than 0, 1 or 2 takes the MangaCover branch.
        when (classId) {
            0 -> {
                // Branches 0 to 2 ignore p2; their flags come from the stored changed value
                // instead.
                val composer = p1 as Composer
                // Setting the lowest bit turns changed 6 into 7 before it passes through
                // updateChangedFlags.
                ArticleMessage(
                    onClick,
                    firstValue as ImageVector,
                    secondValue as String,
                    thirdValue as String,
                    fourthValue as String,
                    fifthValue as Function0<Unit>,
                    enabled,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                // fifthValue holds the text lambda that DropdownMenuItem takes first, and
                // secondValue holds the icon lambda.
                DropdownMenuItem(
                    fifthValue as Function2<Composer, Int, Unit>,
                    onClick,
                    firstValue as Modifier,
                    secondValue as Function2<Composer, Int, Unit>,
                    enabled,
                    thirdValue as MenuItemColors,
                    fourthValue as PaddingValues,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // fifthValue holds the modifier and fourthValue the content lambda, matching the
                // placement in the TextButton constructor below.
                TextButton(
                    onClick,
                    fifthValue as Modifier,
                    enabled,
                    firstValue as Shape,
                    secondValue as ButtonColors,
                    thirdValue as PaddingValues,
                    fourthValue as Function3<Any?, Composer, Int, Unit>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Only this branch reads p2, which must be an Int or the cast throws.
                val intValue = p2 as Int
                // Unlike the other branches, changed is passed as stored without the lowest bit
                // forced on, and the call's own result is returned instead of Unit.
                return MangaCover.restartInvoke(
                    fifthValue as MangaCover,
                    firstValue,
                    thirdValue as Modifier,
                    secondValue as String,
                    fourthValue as Shape,
                    onClick,
                    enabled,
                    changed,
                    defaults,
                    composer,
                    intValue,
                )
            }
        }
    }

    /**
     * Selects branch 2: shape, colors, values and content fill the first four slots and modifier
     * the fifth.
     */
    constructor(
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: ButtonColors,
        values: PaddingValues,
        content: Function3<Any?, Composer, Int, Unit>,
        changed: Int,
        defaults: Int,
    ) : this(2, onClick, shape, colors, values, content, modifier, enabled, changed, defaults)

    /**
     * Selects branch 0: the three texts fill secondValue to fourthValue in order and onAction
     * lands in fifthValue.
     */
    constructor(
        onClick: Function0<Unit>,
        vector: ImageVector,
        firstText: String,
        secondText: String,
        thirdText: String,
        onAction: Function0<Unit>,
        enabled: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, onClick, vector, firstText, secondText, thirdText, onAction, enabled, changed, defaults)

    /**
     * Selects branch 1: modifier, icon, colors and values fill the first four slots and text the
     * fifth.
     */
    constructor(
        text: Function2<Composer, Int, Unit>,
        onClick: Function0<Unit>,
        modifier: Modifier,
        icon: Function2<Composer, Int, Unit>,
        enabled: Boolean,
        colors: MenuItemColors,
        values: PaddingValues,
        changed: Int,
        defaults: Int,
    ) : this(1, onClick, modifier, icon, colors, values, text, enabled, changed, defaults)
}
