/*
 * Stores one Int so that a composable can be called later through the (Composer, Int) two-argument
 * form, and classId picks how that Int is used. With classId 0, 11 and the else branch, value goes
 * to GradientTodayChip, FreeAccountRows or HeadingItem with updateChangedFlags(1) as the changed
 * mask. Branch 1 and branches 3 through 10 look value up as a string resource and show it as Text.
 * Branch 2 shows the number itself. Only the Text branches read param1, as their changed mask, and
 * skip their group when shouldExecute refuses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater

import ir.garbenex.subscription.SupporterSectionsKt

import tachiyomi.presentation.core.components.SettingsItemsKt
import tachiyomi.presentation.core.i18n.LocalizeKt

class CommunityCardUiLambda(val value: Int, val classId: Int) : Function2<Any?, Any?, Any> {
    /**
     * dummy only tells this overload apart from the primary constructor and is discarded.
     */
    constructor(value: Int, dummy: Int, classId: Int) : this(value, classId)

    /**
     * Branches 0, 11 and else ignore param1 entirely.
     */
    override fun invoke(param0: Any?, param1: Any?) = doInvoke(value, param0, param1)
    fun doInvoke(value: Int, param0: Any?, param1: Any?): Any = when (classId) {
        0 -> {
            val composer = param0 as Composer
            // param1 is not read here; GradientTodayChip always gets the same fixed mask.
            CommunityCardKt.GradientTodayChip(value, composer, Updater.updateChangedFlags(1))
            Unit
        }
        1 -> {
            // The cast throws if the caller passes anything other than an Int as the second
            // argument.
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            // The first argument is false for masks such as 2 or 6 and true for 0, 1 or 3. When
            // shouldExecute refuses, the else branch skips the group and keeps the text shown
            // before.
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // value must be a valid string resource id, since it is resolved through
                // stringResource before display.
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // Shows value as decimal digits with no resource lookup; for example, 42 is
                // displayed as "42".
                TextKt.Text_Nvy7gAk(value.toString(), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // Branches 3 through 10 match branch 1 exactly, so any of these classIds gives the
                // same resource text.
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        6 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer1, value), null, 0L, 0L, null, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142)
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = param0 as Composer
            // value goes to FreeAccountRows unchanged.
            SupporterSectionsKt.FreeAccountRows(value, composer, Updater.updateChangedFlags(1))
            Unit
        }
        else -> {
            val composer = param0 as Composer
            // Any classId below 0 or above 11 lands here and passes value to HeadingItem.
            SettingsItemsKt.HeadingItem(value, composer, Updater.updateChangedFlags(1))
            Unit
        }
    }
}
