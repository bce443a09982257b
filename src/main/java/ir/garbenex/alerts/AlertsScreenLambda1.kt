/*
 * Renders one composable chosen by kind, which is fixed at construction, and passes it the stored
 * click callback and enabled flag. Kind 0 builds its content inline: a small button labelled with
 * the empty-state call-to-action text, shown only when enabled. Kinds 1 to 5 hand the callback and
 * flag to a different screen composable, and any other kind draws the supporter top bar. Calls on
 * this path adjust the changed flags with updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.alerts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.sqlite.SQLite
import eu.kanade.presentation.browse.SourcesScreenKt
import eu.kanade.presentation.more.settings.widget.AppThemePreferenceWidgetKt
import ir.garbenex.subscription.SupporterSectionsKt
import kotlin.jvm.functions.Function2
import tachiyomi.presentation.core.i18n.LocalizeKt

class AlertsScreenLambda1 private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {

    // This form always renders the supporter top bar.
    constructor(enabled: Boolean, ignored: Int, onClick: () -> Unit) : this(6, enabled, onClick)

    /**
     * Kind 0 form, which gives the inline empty-state button.
     */
    constructor(enabled: Boolean, onClick: () -> Unit) : this(0, enabled, onClick)

    /**
     * The caller picks the kind; any value outside 0 to 5 falls through to the supporter top bar.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, ignored: Int, kind: Int) : this(kind, enabled, onClick)

    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                val gapComposer = composer as GapComposer
                // When the low two bits of changed equal 2, the inputs are reported unchanged, so
                // the composer may skip the body and jump to the end of the group.
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (enabled) {
                        // The enabled and disabled branches open groups with different keys, so
                        // Compose never reuses one branch's slots for the other when enabled
                        // flips.
                        gapComposer.startReplaceGroup(2020565256)
                        AlertsScreenKt.SmallButton_lXUZ9E8(
                            LocalizeKt.stringResource(
                                gapComposer,
                                eu.kanade.tachiyomi.R.string.garbenex_alert_empty_cta
                            ),
                            true,
                            onClick,
                            0L,
                            0.0f,
                            gapComposer,
                            48,
                            24,
                        )
                    } else {
                        // The disabled branch opens an empty group so the single end call below
                        // still balances the group.
                        gapComposer.startReplaceGroup(-1786897129)
                    }
                    gapComposer.end(false)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // In each delegating branch the composer is passed straight through, and the callback
            // and flag are given in the same order.
            1 -> SourcesScreenKt.SourcePinButton(
                Updater.updateChangedFlags(1),
                composer,
                onClick,
                enabled,
            )
            2 -> AppThemePreferenceWidgetKt.AppThemePreviewItem(
                Updater.updateChangedFlags(1),
                composer,
                onClick,
                enabled,
            )
            3 -> AlertsScreenKt.EmptyState(
                Updater.updateChangedFlags(1),
                composer,
                onClick,
                enabled,
            )
            4 -> SQLite.ReleaseIntroHost(
                Updater.updateChangedFlags(1),
                composer,
                onClick,
                enabled,
            )
            5 -> SupporterSectionsKt.FounderLetter(
                Updater.updateChangedFlags(1),
                composer,
                onClick,
                enabled,
            )
            else -> SupporterSectionsKt.SupporterTopBar(
                Updater.updateChangedFlags(49),
                composer,
                onClick,
                enabled,
            )
        }
    }
}
