/*
 * Supplies small Compose content bodies, each taking a receiver scope, a Composer and an int of
 * change flags, and picks which body to run from $r8$classId, fixed when the object is built.
 * Every branch follows the same path: cast the three untyped arguments, reject a null receiver,
 * ask the composer whether this group must execute, then either emit one piece of UI (a localized
 * label, a fixed-height spacer, a header, a banner or a loading box) or skip to the end of the
 * group. Every branch returns Unit.INSTANCE, so the visible result is what gets written into the
 * composition, not the return value. Instances hold no mutable state and are shared by wrapping
 * them in ComposableLambdaImpl, as ComposableSingletons$UpdateSheetKt does with id 0.
 */
package ir.garbenex.update;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.material3.PinnedScrollBehavior;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.font.FontWeight;

import com.google.android.gms.signin.zaa;

import eu.kanade.presentation.components.AppBarKt;
import eu.kanade.tachiyomi.R;

import ir.garbenex.translation.BrowseTranslationKt;
import ir.garbenex.ui.devices.DeviceManagementScreenKt;
import ir.garbenex.ui.profile.ProfileScreenKt;
import ir.garbenex.ui.search.GarbenexSearchContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * One class serves many unrelated call sites across the update sheet, translation, device, profile
 * and search screens; the call site chooses the content only through the id passed to the
 * constructor, so adding a body means adding a case and constructing with its new id.
 */
public final class ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1 implements Function3 {
    /**
     * Chooses the branch in invoke: ids 0 to 28 each have their own case, and any other value,
     * including negatives, falls through to the default branch that renders the vote tiers OK
     * label. Being final and set once, an instance always renders the same content.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * No range check is made here, so an id outside 0 to 28 is not rejected but silently routed to
     * the default branch when invoke runs.
     */
    public /* synthetic */ ComposableSingletons$UpdateSheetKt$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    /**
     * Arguments arrive untyped through Function3: obj is the receiver scope, obj2 the Composer and
     * obj3 a boxed Number holding the change flags. Each branch casts them itself, so a wrong type
     * throws ClassCastException inside the chosen branch before anything is emitted.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Dispatch happens on every invocation, but since the id never changes, a given instance
        // always takes the same case.
        switch (this.$r8$classId) {
            // Dismiss label for the update sheet's TextButton, drawn with default text styling;
            // the RowScope receiver is cast only so it can be null-checked.
            case 0:
                RowScope TextButton = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Throws if the receiver is null; the parameter name in the message is the only
                // place the receiver appears in this branch.
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton);
                // The composer is taken to be the GapComposer implementation, since shouldExecute
                // and skipToGroupEnd are called on that type; any other Composer fails this cast.
                GapComposer gapComposer = (GapComposer) composer;
                // The first argument is false only when bits 0 and 4 of the flags read exactly 16:
                // flags 16 give 16 & 17 = 16 and report that nothing changed, while flags 0 give 0
                // and flags 17 give 17, both true. Bit 0 is passed on separately as the second
                // argument.
                if (gapComposer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // The label text is resolved through the composer on each execution, so it
                    // follows the current locale resources; the other Text slots are zero, null or
                    // false.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer, R.string.garbenex_update_sheet_dismiss), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    // Without this call the group would be left unbalanced when nothing is
                    // emitted; skipToGroupEnd keeps the content emitted earlier for this group
                    // instead of emitting it again.
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Lazy list item that is only a 24-unit vertical gap; cases 22, 23 and 26 emit the
            // identical spacer.
            case 1:
                LazyItemScopeImpl item = (LazyItemScopeImpl) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item);
                GapComposer gapComposer2 = (GapComposer) composer2;
                if (gapComposer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Height is the only size applied, on the empty Modifier companion, so the
                    // spacer takes no width of its own and only pushes the following items down.
                    OffsetKt.Spacer(composer2, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 24));
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Sign-in label whose color comes from zaa.linkColor, read with the composer on each
            // execution, in ExtraBold weight.
            case 2:
                RowScope TextButton2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton2);
                GapComposer gapComposer3 = (GapComposer) composer3;
                if (gapComposer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // The color argument sits in the third slot, which is why a nonzero flag value
                    // is passed along with the changed mask, unlike case 0.
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer3, R.string.supporter_wall_sign_in), null, zaa.linkColor(composer3), 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 1572864, 0, 262074);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Grid item for a GalleryGrid receiver that draws BrowseTranslationKt.EmptyLine; case
            // 4 renders the same line for a GalleryPage receiver.
            case 3:
                LazyGridItemScopeImpl GalleryGrid = (LazyGridItemScopeImpl) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$GalleryGrid", GalleryGrid);
                GapComposer gapComposer4 = (GapComposer) composer4;
                if (gapComposer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    // EmptyLine is called with 0 flags, so it gets no change information from this
                    // body and decides skipping on its own.
                    BrowseTranslationKt.EmptyLine(composer4, 0);
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same output as case 3, differing only in the receiver name reported if the receiver
            // is null.
            case 4:
                LazyGridItemScopeImpl GalleryPage = (LazyGridItemScopeImpl) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$GalleryPage", GalleryPage);
                GapComposer gapComposer5 = (GapComposer) composer5;
                if (gapComposer5.shouldExecute((intValue5 & 17) != 16, intValue5 & 1)) {
                    BrowseTranslationKt.EmptyLine(composer5, 0);
                } else {
                    gapComposer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Start label for a TextButton at 14 sp, built through
            // androidx.glance.text.TextKt.getSp, and in ExtraBold weight.
            case 5:
                RowScope TextButton3 = (RowScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton3);
                GapComposer gapComposer6 = (GapComposer) composer6;
                if (gapComposer6.shouldExecute((intValue6 & 17) != 16, intValue6 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer6, R.string.full_release_start), null, 0L, androidx.glance.text.TextKt.getSp(14), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 1597440, 0, 262062);
                } else {
                    gapComposer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Vote label for a TextButton; identical styling to case 5 except the size is 13 sp.
            case 6:
                RowScope TextButton4 = (RowScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton4);
                GapComposer gapComposer7 = (GapComposer) composer7;
                if (gapComposer7.shouldExecute((intValue7 & 17) != 16, intValue7 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer7, R.string.ntc_vote), null, 0L, androidx.glance.text.TextKt.getSp(13), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 1597440, 0, 262062);
                } else {
                    gapComposer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Back-to-manga label inside a Button with default styling; case 9 produces exactly
            // the same text.
            case 7:
                RowScope Button = (RowScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", Button);
                GapComposer gapComposer8 = (GapComposer) composer8;
                if (gapComposer8.shouldExecute((intValue8 & 17) != 16, intValue8 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer8, R.string.reader_back_to_manga), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                } else {
                    gapComposer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Share label inside a Button, with the color fixed to Color.White, so it stays white
            // whatever theme colors surround it.
            case 8:
                RowScope Button2 = (RowScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", Button2);
                GapComposer gapComposer9 = (GapComposer) composer9;
                if (gapComposer9.shouldExecute((intValue9 & 17) != 16, intValue9 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer9, R.string.action_share), null, Color.White, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 384, 0, 262138);
                } else {
                    gapComposer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Renders the same back-to-manga label as case 7, for another Button call site.
            case 9:
                RowScope Button3 = (RowScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", Button3);
                GapComposer gapComposer10 = (GapComposer) composer10;
                if (gapComposer10.shouldExecute((intValue10 & 17) != 16, intValue10 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer10, R.string.reader_back_to_manga), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 262142);
                } else {
                    gapComposer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Read label for an AssistChip at 12.5 sp; getSp takes a double here, so fractional
            // sizes pass through unchanged.
            case 10:
                RowScope AssistChip = (RowScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$AssistChip", AssistChip);
                GapComposer gapComposer11 = (GapComposer) composer11;
                if (gapComposer11.shouldExecute((intValue11 & 17) != 16, intValue11 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer11, R.string.timeline_read), null, 0L, androidx.glance.text.TextKt.getSp(12.5d), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 24576, 0, 262126);
                } else {
                    gapComposer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Retry label inside a GlassButton, using default text styling like case 0.
            case 11:
                RowScope GlassButton = (RowScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$GlassButton", GlassButton);
                GapComposer gapComposer12 = (GapComposer) composer12;
                if (gapComposer12.shouldExecute((intValue12 & 17) != 16, intValue12 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer12, R.string.action_retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 262142);
                } else {
                    gapComposer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Lazy list spacer of 10 units, the smallest of the spacer heights used here (10, 20
            // and 24).
            case 12:
                LazyItemScopeImpl item2 = (LazyItemScopeImpl) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item2);
                GapComposer gapComposer13 = (GapComposer) composer13;
                if (gapComposer13.shouldExecute((intValue13 & 17) != 16, intValue13 & 1)) {
                    OffsetKt.Spacer(composer13, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 10));
                } else {
                    gapComposer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Lazy list body that shows DeviceManagementScreenKt.InfoBanner; the receiver is cast
            // to LazyItemScopeImpl but reported as the LazyColumn receiver if null.
            case 13:
                LazyItemScopeImpl item3 = (LazyItemScopeImpl) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$LazyColumn", item3);
                GapComposer gapComposer14 = (GapComposer) composer14;
                if (gapComposer14.shouldExecute((intValue14 & 17) != 16, intValue14 & 1)) {
                    DeviceManagementScreenKt.InfoBanner(composer14, 0);
                } else {
                    gapComposer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Lazy list spacer of 20 units.
            case 14:
                LazyItemScopeImpl item4 = (LazyItemScopeImpl) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item4);
                GapComposer gapComposer15 = (GapComposer) composer15;
                if (gapComposer15.shouldExecute((intValue15 & 17) != 16, intValue15 & 1)) {
                    OffsetKt.Spacer(composer15, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 20));
                } else {
                    gapComposer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Resume-nudge read label for an AssistChip, 13 sp and ExtraBold, matching the styling
            // of case 6.
            case 15:
                RowScope AssistChip2 = (RowScope) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$AssistChip", AssistChip2);
                GapComposer gapComposer16 = (GapComposer) composer16;
                if (gapComposer16.shouldExecute((intValue16 & 17) != 16, intValue16 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer16, R.string.resume_nudge_read), null, 0L, androidx.glance.text.TextKt.getSp(13), null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 1597440, 0, 262062);
                } else {
                    gapComposer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // App bar body whose receiver is a PinnedScrollBehavior rather than a scope, so unlike
            // the other branches it tracks whether that argument changed before deciding to
            // execute.
            case 16:
                PinnedScrollBehavior scrollBehavior = (PinnedScrollBehavior) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("scrollBehavior", scrollBehavior);
                // Bits 1 and 2 hold the argument's change state; when both are clear the state is
                // unknown, so it is computed now: changed gives 4, unchanged gives 2.
                if ((intValue17 & 6) == 0) {
                    intValue17 |= ((GapComposer) composer17).changed(scrollBehavior) ? 4 : 2;
                }
                GapComposer gapComposer17 = (GapComposer) composer17;
                // Here the mask is 19 and the skip value 18: with incoming flags 16 and an
                // unchanged scrollBehavior the flags become 18, 18 & 19 = 18 and the group may
                // skip; if it changed they become 20, 20 & 19 = 16 and the app bar is emitted
                // again.
                if (gapComposer17.shouldExecute((intValue17 & 19) != 18, intValue17 & 1)) {
                    // The more label becomes the title and scrollBehavior is forwarded with its
                    // change bits, flags & 14, so AppBar can skip on its own; in the unchanged
                    // example 18 & 14 = 2.
                    AppBarKt.AppBar_9pH1c0g(LocalizeKt.stringResource(composer17, R.string.label_more), null, null, null, null, null, 0, null, null, scrollBehavior, composer17, 0, intValue17 & 14, 1022);
                } else {
                    gapComposer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Settings group label for a lazy list item, drawn by ProfileScreenKt.GroupLabel.
            case 17:
                LazyItemScopeImpl item5 = (LazyItemScopeImpl) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item5);
                GapComposer gapComposer18 = (GapComposer) composer18;
                if (gapComposer18.shouldExecute((intValue18 & 17) != 16, intValue18 & 1)) {
                    ProfileScreenKt.GroupLabel(LocalizeKt.stringResource(composer18, R.string.label_settings), composer18, 0);
                } else {
                    gapComposer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // App group label drawn by ProfileScreenKt.GroupLabel, used under an items receiver
            // instead of a single item.
            case 18:
                LazyItemScopeImpl items = (LazyItemScopeImpl) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$items", items);
                GapComposer gapComposer19 = (GapComposer) composer19;
                if (gapComposer19.shouldExecute((intValue19 & 17) != 16, intValue19 & 1)) {
                    ProfileScreenKt.GroupLabel(LocalizeKt.stringResource(composer19, R.string.garbenex_profile_app_group), composer19, 0);
                } else {
                    gapComposer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Receiver of an AnimatedVisibility body that is never cast, so any non-null object
            // passes; only the null check applies before the beta banner is drawn.
            case 19:
                Object AnimatedVisibility = obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$AnimatedVisibility", AnimatedVisibility);
                GapComposer gapComposer20 = (GapComposer) composer20;
                if (gapComposer20.shouldExecute((intValue20 & 17) != 16, intValue20 & 1)) {
                    ProfileScreenKt.BetaBanner(composer20, 0);
                } else {
                    gapComposer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Author group header in search results, drawn by
            // GarbenexSearchContentKt.SrGroupHeader with the localized text.
            case 20:
                LazyItemScopeImpl item6 = (LazyItemScopeImpl) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item6);
                GapComposer gapComposer21 = (GapComposer) composer21;
                if (gapComposer21.shouldExecute((intValue21 & 17) != 16, intValue21 & 1)) {
                    GarbenexSearchContentKt.SrGroupHeader(LocalizeKt.stringResource(composer21, R.string.garbenex_search_group_author), composer21, 0);
                } else {
                    gapComposer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Genre group header in search results, same shape as case 20.
            case 21:
                LazyItemScopeImpl item7 = (LazyItemScopeImpl) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item7);
                GapComposer gapComposer22 = (GapComposer) composer22;
                if (gapComposer22.shouldExecute((intValue22 & 17) != 16, intValue22 & 1)) {
                    GarbenexSearchContentKt.SrGroupHeader(LocalizeKt.stringResource(composer22, R.string.garbenex_search_group_genre), composer22, 0);
                } else {
                    gapComposer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Another 24-unit lazy list spacer, identical to case 1.
            case 22:
                LazyItemScopeImpl item8 = (LazyItemScopeImpl) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item8);
                GapComposer gapComposer23 = (GapComposer) composer23;
                if (gapComposer23.shouldExecute((intValue23 & 17) != 16, intValue23 & 1)) {
                    OffsetKt.Spacer(composer23, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 24));
                } else {
                    gapComposer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Another 24-unit lazy list spacer, identical to case 1.
            case 23:
                LazyItemScopeImpl item9 = (LazyItemScopeImpl) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item9);
                GapComposer gapComposer24 = (GapComposer) composer24;
                if (gapComposer24.shouldExecute((intValue24 & 17) != 16, intValue24 & 1)) {
                    OffsetKt.Spacer(composer24, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 24));
                } else {
                    gapComposer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Trending section header for search: SrSectionHeader gets the composer and the
            // localized title, and null for its two trailing arguments.
            case 24:
                LazyItemScopeImpl item10 = (LazyItemScopeImpl) obj;
                Composer composer25 = (Composer) obj2;
                int intValue25 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item10);
                GapComposer gapComposer25 = (GapComposer) composer25;
                if (gapComposer25.shouldExecute((intValue25 & 17) != 16, intValue25 & 1)) {
                    // The leading 0 and 6 are passed unchanged to SrSectionHeader; the title
                    // string is its fourth argument, not its first.
                    GarbenexSearchContentKt.SrSectionHeader(0, 6, composer25, LocalizeKt.stringResource(composer25, R.string.garbenex_search_trending_title), null, null);
                } else {
                    gapComposer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Browse-by-genre section header, same call shape as case 24 with a different string.
            case 25:
                LazyItemScopeImpl item11 = (LazyItemScopeImpl) obj;
                Composer composer26 = (Composer) obj2;
                int intValue26 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item11);
                GapComposer gapComposer26 = (GapComposer) composer26;
                if (gapComposer26.shouldExecute((intValue26 & 17) != 16, intValue26 & 1)) {
                    GarbenexSearchContentKt.SrSectionHeader(0, 6, composer26, LocalizeKt.stringResource(composer26, R.string.garbenex_search_browse_by_genre), null, null);
                } else {
                    gapComposer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Another 24-unit lazy list spacer, identical to case 1.
            case 26:
                LazyItemScopeImpl item12 = (LazyItemScopeImpl) obj;
                Composer composer27 = (Composer) obj2;
                int intValue27 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item12);
                GapComposer gapComposer27 = (GapComposer) composer27;
                if (gapComposer27.shouldExecute((intValue27 & 17) != 16, intValue27 & 1)) {
                    OffsetKt.Spacer(composer27, SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 24));
                } else {
                    gapComposer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Loading item that builds a centered Box layout node by hand and places a 28-unit
            // circular progress indicator inside it.
            case 27:
                LazyItemScopeImpl item13 = (LazyItemScopeImpl) obj;
                Composer composer28 = (Composer) obj2;
                int intValue28 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item13);
                GapComposer gapComposer28 = (GapComposer) composer28;
                if (gapComposer28.shouldExecute((intValue28 & 17) != 16, intValue28 & 1)) {
                    // Centered box holding a small loading indicator
                    Modifier boxModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0f), 24);
                    // Center alignment with false for the second argument; the policy is fetched
                    // through maybeCachedBoxMeasurePolicy instead of being rebuilt on each
                    // execution.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    // Fold the 64-bit composite key into an int by XOR of its two halves: a key of
                    // 0x0000000100000002 gives 1 ^ 2 = 3.
                    long keyHashCode = gapComposer28.compositeKeyHashCode;
                    int keyHash = (int) (keyHashCode ^ (keyHashCode >>> 32));
                    // Captures the composition locals in effect at this point, so the new node
                    // resolves locals as seen from this item.
                    PersistentCompositionLocalMap localMap = gapComposer28.currentCompositionLocalScope();
                    // The modifier is materialized against this composer before being stored on
                    // the node, so it is resolved in this item's context.
                    Modifier materializedModifier = AbsoluteAlignment.materializeModifier(gapComposer28, boxModifier);
                    ComposeUiNode.Companion_2.getClass();
                    LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor_2;
                    // Opens the node group; it must be closed by end(true) after the child is
                    // emitted, or the group structure becomes unbalanced.
                    gapComposer28.startReusableNode();
                    // On first composition inserting is true and a new node is created from the
                    // constructor; on later passes the existing node is reused.
                    if (gapComposer28.inserting) {
                        gapComposer28.createNode(nodeConstructor);
                    } else {
                        gapComposer28.useNode();
                    }
                    // Measure policy, locals and modifier are applied through set_impl on each
                    // pass, while the key hash goes through init_impl; all must follow the node
                    // start so they target this node.
                    Updater.set_impl(gapComposer28, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer28, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.init_impl(gapComposer28, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer28, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(gapComposer28, materializedModifier, ComposeUiNode$Companion.SetModifier);
                    // Emitted between the node's start and end, so the indicator becomes the Box's
                    // only child and is placed by the center policy; its size is fixed at 28
                    // units.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 28.0f), 0L, 0.0f, 0L, 0, 0.0f, gapComposer28, 6, 62);
                    // Closes the node group opened by startReusableNode, finishing the Box.
                    gapComposer28.end(true);
                } else {
                    gapComposer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Manga group header in search results, same shape as cases 20 and 21.
            case 28:
                LazyItemScopeImpl item14 = (LazyItemScopeImpl) obj;
                Composer composer29 = (Composer) obj2;
                int intValue29 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$item", item14);
                GapComposer gapComposer29 = (GapComposer) composer29;
                if (gapComposer29.shouldExecute((intValue29 & 17) != 16, intValue29 & 1)) {
                    GarbenexSearchContentKt.SrGroupHeader(LocalizeKt.stringResource(composer29, R.string.garbenex_search_group_manga), composer29, 0);
                } else {
                    gapComposer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for id 29 and for every id outside 0 to 28: OK label for an AccentButton in
            // ExtraBold weight.
            default:
                RowScope AccentButton = (RowScope) obj;
                Composer composer30 = (Composer) obj2;
                int intValue30 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$AccentButton", AccentButton);
                GapComposer gapComposer30 = (GapComposer) composer30;
                if (gapComposer30.shouldExecute((intValue30 & 17) != 16, intValue30 & 1)) {
                    TextKt.Text_Nvy7gAk(LocalizeKt.stringResource(composer30, R.string.vote_tiers_ok), null, 0L, 0L, null, FontWeight.ExtraBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer30, 1572864, 0, 262078);
                } else {
                    gapComposer30.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
