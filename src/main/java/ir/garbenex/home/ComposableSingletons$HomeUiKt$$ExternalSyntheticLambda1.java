/*
 * Implements one three-argument composable body whose branch is fixed by an integer id given at
 * construction; the singleton lambda holders pick an id and wrap the instance. Each call receives
 * a receiver, the composer and a changed bitmask. It asks the composer whether the group must run,
 * then either emits its content (text labels, snackbars, spacers, chips or section helpers from
 * other screens) or skips to the group end. Ids 0 to 28 have their own cases, every other id falls
 * to the default branch, and the result is always Unit.
 */
package ir.garbenex.home;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SnackbarHostState$SnackbarDataImpl;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.text.font.FontWeight;
import androidx.glance.text.TextKt;

import com.google.android.gms.signin.zaa;

import eu.kanade.tachiyomi.R;

import ir.garbenex.alerts.NotificationSettingsScreenKt;
import ir.garbenex.news.NewsSearchScreenKt;
import ir.garbenex.news.NewsTabContentKt;
import ir.garbenex.onboarding.OnboardingKitKt;
import ir.garbenex.subscription.SupporterSectionsKt;
import ir.garbenex.supporter.SupporterWallScreenKt;
import ir.garbenex.ui.design.GarbenexShapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1 implements Function3 {
    /**
     * Branch selector, set once in the constructor and never reassigned, so an instance always
     * draws the same content.
     */
    public final int $r8$classId;

    public ComposableSingletons$HomeUiKt$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    /**
     * The receiver is ignored except in cases 4 and 5, which treat it as snackbar data. The
     * changed argument carries the caller's state bits, and in every skip test below a set bit 0
     * forces execution.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        int changed = (Integer) changedArg;
        // The empty Modifier, the base for the padding and height chains below; it is read up
        // front even in cases that never use it.
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        // Each id selects one composable body shared by the singleton lambdas
        switch (this.$r8$classId) {
            // Skip test: the group may be skipped only when bit 4 is set and bit 0 is clear. For
            // changed = 16, 16 & 0x11 = 16, so nothing runs and skipToGroupEnd keeps the earlier
            // output; for changed = 17 or 0 the label is drawn. Every case without a receiver uses
            // this same test.
            case 0:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Retry label at 14 sp, extra bold; cases 6, 7, 9 and 10 call Text with the
                    // same arguments apart from the string.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.home_c_retry), null, 0L, TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Plain filter label with no modifier or weight passed; cases 19 and 26 make
                    // the same call with the retry string.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.action_filter), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 2:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    String stringResource = LocalizeKt.stringResource(composer, R.string.garbenex_alert_settings_section);
                    long sp = TextKt.getSp(15);
                    // Section heading at 15 sp, extra bold, padded 16 dp at start and end, 20 dp
                    // above and 8 dp below.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(stringResource, OffsetKt.padding_qDBjuR0(companion, 16.0F, 20.0F, 16.0F, 8.0F), 0L, sp, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262060);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 3:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // All content comes from NoteRow, which is given no state bits.
                    NotificationSettingsScreenKt.NoteRow(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 4:
            // Shared by ids 4 and 5: both show the receiver as a snackbar with the Row shape.
            case 5: {
                SnackbarHostState$SnackbarDataImpl snackbarData = (SnackbarHostState$SnackbarDataImpl) receiver;
                // When bits 1 and 2 are both zero, the caller has not reported the receiver's
                // state, so the composer compares it with the last value and records 4 for changed
                // or 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(snackbarData) ? 4 : 2;
                }
                // Skip only if bits 0, 1 and 4 read exactly 18: receiver unchanged, bit 4 set, no
                // force bit. Example: changed = 16 with the same data becomes 18, and 18 & 0x13 =
                // 18, so it skips; with new data it becomes 20, 20 & 0x13 = 16, and the snackbar
                // redraws.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // changed & 0xe forwards only the receiver's state bits to Snackbar.
                    CardKt.Snackbar_sDKtq54(snackbarData, null, GarbenexShapes.Row, 0L, 0L, 0L, 0L, 0L, composer, changed & 0xe, 502);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Vote-edit label, styled as in case 0.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.home_c_vote_edit), null, 0L, TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 7:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.home_c_vote_guest_cta), null, 0L, TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 8:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // A 16 dp tall spacer with no width set.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0F));
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 9:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.home_c_guest_cta), null, 0L, TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 10:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.home_c_full_error_retry), null, 0L, TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Emits nothing, but still runs the skip test, so a skippable call ends its group
            // through skipToGroupEnd.
            case 11:
                // Empty column content
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                break;
            case 12:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Recent-searches overline padded 16 dp on each side, 18 dp above and 4 dp
                    // below; case 13 differs only in its string and padding (16 dp above, 10 dp
                    // below).
                    NewsSearchScreenKt.Overline(LocalizeKt.stringResource(composer, R.string.news_search_recent), OffsetKt.padding_qDBjuR0(companion, 16.0F, 18.0F, 16.0F, 4.0F), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 13:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    NewsSearchScreenKt.Overline(LocalizeKt.stringResource(composer, R.string.news_search_suggested), OffsetKt.padding_qDBjuR0(companion, 16.0F, 16.0F, 16.0F, 10.0F), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 14:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The offline banner here and the featured skeleton in case 15 are drawn by
                    // helpers given zero state bits.
                    NewsTabContentKt.OfflineBanner(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 15:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    NewsTabContentKt.FeaturedSkeleton(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 16:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Four info chips are emitted in a fixed order, so they appear in that order
                    // inside the caller's container.
                    OnboardingKitKt.ObInfoChip(LocalizeKt.stringResource(composer, R.string.garbenex_ob_chip_rtl), composer, 0);
                    OnboardingKitKt.ObInfoChip(LocalizeKt.stringResource(composer, R.string.garbenex_ob_chip_free), composer, 0);
                    OnboardingKitKt.ObInfoChip(LocalizeKt.stringResource(composer, R.string.garbenex_ob_chip_fresh), composer, 0);
                    OnboardingKitKt.ObInfoChip(LocalizeKt.stringResource(composer, R.string.garbenex_ob_chip_vote), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 17:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Extra-bold success text coloured with the value zaa.linkColor returns for
                    // the current composer; case 18 repeats the call with the contact-support
                    // string.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.supporter_success_home), null, zaa.linkColor(composer), 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 18:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.supporter_contact_support), null, zaa.linkColor(composer), 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 19:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.action_retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 20:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterSectionsKt.HonestAdLine(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 21:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterSectionsKt.NoAutoRenewLine(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 22:
                // Same body as cases 21 and 24; each id is its own branch, so editing one leaves
                // the others unchanged.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterSectionsKt.NoAutoRenewLine(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 23:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Support-again title with size argument 20; case 25 makes the same call with
                    // the pick-tier string and 22.
                    SupporterSectionsKt.SectionTitle_ziNgDLE(LocalizeKt.stringResource(composer, R.string.supporter_support_again), 20.0F, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 24:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterSectionsKt.NoAutoRenewLine(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 25:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterSectionsKt.SectionTitle_ziNgDLE(LocalizeKt.stringResource(composer, R.string.supporter_pick_tier), 22.0F, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 26:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.action_retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 27:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterWallScreenKt.EarlyDaysHeader(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 28:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SupporterWallScreenKt.YourSlot(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Any id not matched above, including every value from 29 up and all negatives, lands
            // here and draws the former-supporter label.
            default:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    String stringResource = LocalizeKt.stringResource(composer, R.string.supporter_wall_former);
                    long sp = TextKt.getSp(11);
                    // Reads onSurfaceVariant from the ambient LocalColorScheme through the
                    // composer, so the label follows the current theme; it is 11 sp, bold, padded
                    // 16 dp on each side, 18 dp above and 8 dp below.
                    long onSurfaceVariant = ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onSurfaceVariant;
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(stringResource, OffsetKt.padding_qDBjuR0(companion, 16.0F, 18.0F, 16.0F, 8.0F), onSurfaceVariant, sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262056);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        // Every branch reaches this line, so callers get Unit whether content was drawn or
        // skipped.
        return Unit.INSTANCE;
    }
}
