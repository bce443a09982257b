@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Wraps one String and a branch number into a two-argument function that a composition calls with
 * a Composer and a changed mask, so one class can stand for several small text-showing
 * composables. invoke switches on classId: some branches forward the text to another composable,
 * and the rest emit Material3 Text, or in one case an icon-and-text row, directly through the
 * GapComposer. Both fields are fixed at construction and read on every call, so each recomposition
 * shows the same text through the same branch.
 */
package ir.garbenex.home

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.glance.text.TextKt

import ir.garbenex.onboarding.OnboardingKitKt
import ir.garbenex.ui.profile.ProfileScreenKt
import ir.garbenex.ui.search.GarbenexSearchContentKt

import tachiyomi.presentation.core.components.SettingsItemsKt
import tachiyomi.presentation.core.screens.EmptyScreenKt

/**
 * classId picks the branch in invoke: values 0 to 8 have their own branch, and every other value,
 * negative ones included, falls into the final else.
 */
class CommunityCardLambda15(text: String, classId: Int) : Function2<Any?, Any?, Any?> {
    @JvmField
    val classId: Int = classId

    /**
     * The only data every branch shows; it goes unchanged into each composable or Text call.
     */
    @JvmField
    val text: String = text

    // The middle argument is ignored.
    constructor(text: String, ignored: Int, classId: Int) : this(text, classId)

    /**
     * p1 must be a Composer and, in the branches that read it, p2 must be an Int changed mask; any
     * other type makes the cast throw ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // alpha holds the bare Modifier that the padding, size and alpha modifiers below are
        // chained onto.
        val alpha: Modifier = Modifier
        when (classId) {
            // Forwarding branches ignore p2 and always pass updateChangedFlags(1) as the changed
            // mask instead of the caller's value.
            0 -> {
                val composer = p1 as Composer
                CommunityCardKt.GradientCountdown(text, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                OnboardingKitKt.ObInfoChip(text, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // The body runs only when shouldExecute agrees, given bit 0 of changed and whether
                // its two low bits differ from 2. For example, changed = 2 gives 0 and false, so
                // the group is skipped and the last output kept, while changed = 3 gives 1 and
                // true. The same test guards every branch that reads p2.
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val sp: Long = TextKt.getSp(12)
                    val weight: FontWeight = FontWeight.Bold
                    val onSurfaceVariant: Long =
                        (gapComposer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    // Text is 12 sp and bold in the theme's onSurfaceVariant colour, padded 12
                    // horizontally and 6 vertically.
                    val modifier: Modifier = OffsetKt.padding_VpY3zN4(alpha, 12.0f, 6.0f)
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(text, modifier, onSurfaceVariant, sp, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, null, gapComposer, 1597488, 0, 262056)
                } else {
                    // Skipping jumps past the whole group, so nothing inside it is recomposed.
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                ProfileScreenKt.GroupLabel(text, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            // Builds a row of an icon followed by the text, spaced 5 apart, centred vertically and
            // padded 12 horizontally and 7 vertically.
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier: Modifier = OffsetKt.padding_VpY3zN4(alpha, 12.0f, 7.0f)
                    val rowMeasurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(5.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11)),
                        Alignment.Companion.CenterVertically, gapComposer, 54
                    )
                    val keyHashCode: Long = gapComposer.compositeKeyHashCode
                    // Folds the 64-bit key hash into 32 bits by xoring its high half onto its low
                    // half; for 0x0000000100000002 that gives 1 xor 2 = 3.
                    val compositeKeyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localCompositionScope: PersistentCompositionLocalMap = gapComposer.currentCompositionLocalScope()
                    val materializeModifier: Modifier = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor_2
                    // Emit the row's layout node.
                    gapComposer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused, and only its properties below are updated.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // These setters run before any child is emitted, so the row node has its
                    // measure policy, locals, key hash and modifier in place when the icon and
                    // text attach beneath it.
                    Updater.set_impl(gapComposer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localCompositionScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(gapComposer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    // The icon is the ImageVector from ChangeList.getHistory(), sized 14 and given
                    // no content description, and it is tinted the same onSurfaceVariant colour as
                    // the text.
                    val history: ImageVector = ChangeList.getHistory()
                    val iconModifier: Modifier = SizeKt.size_3ABfNKs(alpha, 14.0f)
                    val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc_2(history, null, iconModifier,
                        (gapComposer.consume(local) as ColorScheme).onSurfaceVariant, gapComposer, 432, 0)
                    // This Text is 13 sp in onSurfaceVariant and has no modifier of its own; the
                    // row's padding and spacing position it.
                    val sp: Long = TextKt.getSp(13)
                    val onSurfaceVariant: Long = (gapComposer.consume(local) as ColorScheme).onSurfaceVariant
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(text, null, onSurfaceVariant, sp, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, gapComposer, 24576, 0, 262122)
                    // end(true) balances startReusableNode; the icon and text emitted between the
                    // two become the row's children.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                GarbenexSearchContentKt.SrGroupHeader(text, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            // Branches 6 and 7 emit the text with every other Text parameter left at its default.
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, gapComposer, 0, 0, 262142)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                SettingsItemsKt.HeadingItem(text, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Covers classId 9 and any unmatched value: it shows the text in the theme's
                // displayMedium style, drawn at 78% opacity.
                val composer = p1 as Composer
                val changed = p2 as Int
                val errorFaces: List<*> = EmptyScreenKt.ErrorFaces
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier: Modifier = BlurKt.alpha(alpha, 0.78f)
                    val displayMedium: TextStyle =
                        (gapComposer.consume(TypographyKt.LocalTypography) as Typography).displayMedium
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(text, modifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, displayMedium, gapComposer, 6, 0, 131068)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
