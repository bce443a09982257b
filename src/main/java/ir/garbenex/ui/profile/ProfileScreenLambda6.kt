/*
 * Supplies composable item bodies of three kinds: the profile header, a dialog row for one map
 * entry, and a notification settings card. The constructors fill three untyped slots plus flag,
 * and invoke casts them back by kind, so each kind depends on its constructor's argument order.
 * Every body checks the changed bits first and calls skipToGroupEnd when the composer says not to
 * execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import eu.kanade.presentation.more.settings.widget.DialogRow
import eu.kanade.presentation.more.settings.widget.TriStateListDialogLambda5
import ir.garbenex.alerts.CardColumn
import ir.garbenex.alerts.NotificationSettingsModel
import ir.garbenex.home.GuestAccountCard
import ir.garbenex.home.HomeSupporterLambda3

/**
 * Shared list-item lambda; [kind] selects the body:
 * 0 shows the profile header, 1 a dialog row for a map entry, otherwise a notification settings card.
 */
class ProfileScreenLambda6 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 and 1 have their own bodies; any other value, which the second constructor allows,
     * selects the settings card.
     */
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?

    constructor(signedIn: Boolean, model: ProfileModel, supporter: ProfileSupporter, actions: ProfileActions) {
        // Header mode: flag carries the sign-in decision from the profile list.
        kind = 0
        flag = signedIn
        first = model
        second = supporter
        third = actions
    }

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val model = first as ProfileModel
                val supporter = second as ProfileSupporter
                val actions = third as ProfileActions
                // Masked with 0x11, a value of exactly 16 reports the inputs as unchanged. For
                // example, 16 gives changed false, while 17 or 0 give true; bit 0 is passed on
                // separately as forceFlag.
                val intValue = changedArg as Int
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed, forceFlag)) {
                    // Each branch opens a replace group under its own key so the composer can tell
                    // the signed-in and guest layouts apart; composer.end closes whichever group
                    // was opened.
                    if (flag) {
                        composer.startReplaceGroup(1267245264)
                        IdentityHeader(model, model.isPremium, composer, 8)
                    } else {
                        composer.startReplaceGroup(1267246861)
                        GuestAccountCard(3, actions.onSignIn, null, null, composer, 390)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val entry = first as Map.Entry<*, *>
                val function = second as Function1<*, *>
                val state = third as MutableState<*>
                val intValue = changedArg as Int
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed, forceFlag)) {
                    // The entry's value must be a String; it is passed as DialogRow's first
                    // argument.
                    val value = entry.value as String
                    // The click callback is rebuilt only when the function or the entry instance
                    // changes, or when nothing is remembered yet; otherwise the same instance is
                    // reused across recompositions.
                    val invalid = composer.changed(function) or composer.changedInstance(entry)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = TriStateListDialogLambda5(function, 1, entry, state)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    DialogRow(value, flag, remembered as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Settings card mode: both states, flag and model are handed to the card content
                // lambda, which is remembered under a fixed key.
                val state = first as MutableState<*>
                val model = second as NotificationSettingsModel
                val state1 = third as MutableState<*>
                val intValue = changedArg as Int
                val changed = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed, forceFlag)) {
                    CardColumn(
                        rememberComposableLambda(
                            -524463108,
                            HomeSupporterLambda3(state, flag, model, state1, 14),
                            composer,
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * The caller picks kind here and must pass the slots in the order that kind casts them; for
     * example, kind 1 needs a Map.Entry, a Function1 and a MutableState.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        third = state
    }
}
