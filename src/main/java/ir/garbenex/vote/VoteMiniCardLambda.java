/*
 * Implements a three-argument Kotlin function whose body is picked by the integer given at
 * construction, so one class serves several composable lambdas and a few plain callbacks. Most ids
 * draw one localized Text in a fixed style: they draw it only when the composer says the group
 * must run, and otherwise they skip to the group end. Id 8 is a layout measure block, ids 9 and 10
 * turn a map entry into a QName or return its value, and ids 11 and 12 draw the wheel picker
 * background for a DpSize. Any other id draws nothing.
 */
package ir.garbenex.vote;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$_CC;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.DpSize;

import com.google.android.gms.signin.zaa;

import eu.kanade.tachiyomi.R;

import java.util.Map;

import javax.xml.namespace.QName;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import mihon.feature.upcoming.UpcomingScreenContentKt;
import mihon.feature.upcoming.components.calendar.CalendarDayLambda;

import tachiyomi.presentation.core.components.WheelPickerDefaults;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/** Bodies of the vote screens' composable lambdas, chosen by {@code classId}. */
public final class VoteMiniCardLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Chooses the branch of invoke; the field is final, so an instance keeps the same behaviour
     * for its whole life.
     */
    public final int classId;

    public VoteMiniCardLambda(int classId) {
        this.classId = classId;
    }

    /**
     * The arguments mean different things for each id. In composable bodies the second is the
     * composer and the third is the boxed changed flags, while ids 8, 11 and 12 also read the
     * first. Ids 8, 9 and 10 return a computed value, and every other id returns Unit.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (classId) {
            case 0: {
                // A null third argument would throw when it is unboxed to int.
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                // The first argument is false only when bit 0x10 is set and bit 0x01 is clear. For
                // example, dirty 16 gives 16 == 16, which is false, while dirty 0 or 17 gives
                // true. The composer combines this with dirty & 1 to decide whether to run the
                // body.
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws the vote_mini_guest_cta string in extra-bold, with every other style
                    // argument passed as zero or null.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_mini_guest_cta), null, 0L,
                            0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            1572864, 0, 262078);
                } else {
                    // Skipping leaves the text emitted by an earlier composition in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Works like id 0 but draws the vote_tiers_plans string, with a color from
                    // zaa.goldColor that is read during this composition.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_tiers_plans), null,
                            zaa.goldColor(composer), 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 1572864, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Works like id 0 but draws the vote_mini_cta string.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_mini_cta), null, 0L, 0L,
                            null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            1572864, 0, 262078);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws the vote_cancel string in extra-bold, with its color taken from
                    // zaa.linkColor.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_cancel), null,
                            zaa.linkColor(composer), 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 1572864, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws plain vote_leave_confirm text; unlike ids 0 to 3, it passes no weight
                    // or color and both flag words are zero.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_leave_confirm), null, 0L,
                            0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws vote_leave_stay in the same plain style as id 4.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_leave_stay), null, 0L, 0L,
                            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws vote_retry in the same plain style as id 4.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.vote_retry), null, 0L, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    // Draws UpcomingToolbar with zero changed flags.
                    UpcomingScreenContentKt.UpcomingToolbar(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Lays the content out in a square as large as its longer side.
                MeasureScope scope = (MeasureScope) first;
                Measurable measurable = (Measurable) second;
                Constraints constraints = (Constraints) third;
                // Measures the child with the incoming constraints unchanged, then sizes the
                // square from the child's measured size.
                Placeable placeable = measurable.measure_BRTryo0(constraints.value);
                int height = placeable.height;
                int width = placeable.width;
                // For a child of 40×24 the side is 40, so the layout reports 40×40.
                // CalendarDayLambda receives the placeable, the side and both original sizes so
                // that it can place the child.
                int side = Math.max(height, width);
                return Modifier$_CC.layout$default(scope, side, side,
                        new CalendarDayLambda(placeable, side, width, height));
            }
            // Builds a qualified name from the namespace given as the second argument and the
            // entry's key, and ignores the first argument. A key that is not a String makes the
            // cast throw ClassCastException.
            case 9: {
                String namespaceUri = (String) second;
                Map.Entry entry = (Map.Entry) third;
                String key = (String) entry.getKey();
                return new QName(namespaceUri, key);
            }
            // Ignores the first two arguments and returns the entry's value without converting it.
            case 10: {
                Map.Entry entry = (Map.Entry) third;
                return entry.getValue();
            }
            case 11: {
                DpSize size = (DpSize) first;
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                // If the caller left the size's change bits (mask 6) unset, they are worked out
                // here: 4 when the packed size differs from the last composition, otherwise 2. For
                // example, dirty 0 with a changed size becomes 4.
                if ((dirty & 6) == 0) {
                    dirty |= composer.changed(size.packedValue) ? 4 : 2;
                }
                // The mask 0x13 also covers the size bits, so the first argument is false only for
                // 18 (0x10 with 2, an unchanged size). Dirty 20, which means the size changed,
                // gives 16 and forces the body to run.
                if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                    // Passes on the packed size and only the bits under mask 0xe, with 0x30 set.
                    WheelPickerDefaults.INSTANCE.Background_qzXmJYc(size.packedValue, composer, dirty & 0xe | 0x30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same body as id 11, so ids 11 and 12 draw the same background.
            case 12: {
                DpSize size = (DpSize) first;
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if ((dirty & 6) == 0) {
                    dirty |= composer.changed(size.packedValue) ? 4 : 2;
                }
                if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                    WheelPickerDefaults.INSTANCE.Background_qzXmJYc(size.packedValue, composer, dirty & 0xe | 0x30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any id without a case, including a negative one, draws nothing. It only skips the
            // group when the composer allows, then returns Unit.
            default: {
                GapComposer composer = (GapComposer) second;
                int dirty = (Integer) third;
                if (!composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
