/*
 * Stores one target object, a Boolean and an Int so that a composable call can run later through
 * the (Composer, Int) two-argument form. classId decides what target is cast to and which
 * composable receives it. Branches 0, 1, 3 and else forward to other composables and pass
 * updateChangedFlags(1 or flags) as their changed mask. Branch 2 instead renders text from a
 * MutableState and treats flags as a string resource id. A target of the wrong type for its
 * classId throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater

import eu.kanade.presentation.library.components.LibraryBadgesKt
import eu.kanade.presentation.more.settings.screen.SettingsMainScreen

import ir.garbenex.translation.TranslationItemDto

import org.koin.core.instance.NoClass

import tachiyomi.presentation.core.i18n.LocalizeKt

class CommunityCardStatefulLambda(val target: Any?, val flag: Boolean, val flags: Int, val classId: Int) :
    Function2<Any?, Any?, Any> {
    /**
     * Builds the same object; only the order of flag and target differs.
     */
    constructor(flag: Boolean, target: Any?, flags: Int, classId: Int) : this(target, flag, flags, classId)
    /**
     * Fixes classId at 2, the branch that renders text from the state.
     */
    constructor(flag: Boolean, flags: Int, state: MutableState<*>) : this(state, flag, flags, 2)

    override fun invoke(param0: Any?, param1: Any?) = doInvoke(flag, flags, target, param0, param1)
    fun doInvoke(flag: Boolean, flags: Int, target: Any?, param0: Any?, param1: Any?): Any = when (classId) {
        0 -> {
            val dto = target as TranslationItemDto
            val composer = param0 as Composer
            // OR-ing 1 into flags sets bit 0 of the changed mask before updateChangedFlags adjusts
            // it.
            CommunityCardKt.ProgressLines(dto, flag, composer, Updater.updateChangedFlags(1 or flags))
            Unit
        }
        1 -> {
            val function = target as Function2<*, *, *>
            val composer = param0 as Composer
            NoClass.PredictiveBackHandler(flag, function, composer, Updater.updateChangedFlags(1 or flags))
            Unit
        }
        2 -> {
            // state.value is cast to String below, so the state must hold a String or the cast
            // throws.
            val state: State<*> = target as MutableState<*>
            val intValue = param1 as Int
            val composer1 = param0 as GapComposer
            // When the low two bits of param1 equal 2, shouldExecute can let the composer skip the
            // text.
            if (composer1.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                // Falls back to the "information required" text until the field is filled and enabled
                TextKt.Text_Nvy7gAk(
                    LocalizeKt.stringResource(
                        composer1,
                        if ((state.value as String).length <= 0 || !flag) {
                            eu.kanade.tachiyomi.R.string.information_required_plain
                        } else {
                            // Reached only for a non-empty string with flag true; for example,
                            // "abc" with flag true shows the resource whose id is flags.
                            flags
                        },
                    ),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142,
                )
            } else {
                composer1.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val s = target as String
            val composer = param0 as Composer
            LibraryBadgesKt.LanguageBadge(Updater.updateChangedFlags(1 or flags), composer, s, flag)
            Unit
        }
        else -> {
            val screen = target as SettingsMainScreen
            val composer = param0 as Composer
            screen.Content(flag, composer, Updater.updateChangedFlags(1 or flags))
            Unit
        }
    }
}
