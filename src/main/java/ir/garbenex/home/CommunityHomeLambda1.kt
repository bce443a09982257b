/*
 * Holds up to three values and an integer, and on invoke casts them to the types that one
 * composable call expects, then makes that call with the composer taken from p1. Each constructor
 * stores its arguments into first, second, third and number; some constructors fix classId and
 * others take it as a parameter. invoke switches on classId, so the stored types must match what
 * that branch casts, or the casts fail at run time. Most branches either fold number into the
 * changed flags or pass it as a plain argument, and only branch 22 reads p2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import android.view.View
import androidx.compose.animation.core.Transition
import androidx.compose.animation.graphics.vector.Animator
import androidx.compose.animation.graphics.vector.StateVectorConfig
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState.SnackbarDataImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.sqlite.SQLite
import coil3.network.ConnectivityCheckerKt
import com.hippo.unifile.Contracts
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.DefaultLibraryColors
import com.mikepenz.markdown.compose.components.DefaultMarkdownComponents
import com.mikepenz.markdown.compose.elements.MarkdownBlockQuoteKt
import com.mikepenz.markdown.model.State.Success
import eu.kanade.presentation.components.AppBarKt
import eu.kanade.presentation.library.components.CommonMangaItemKt
import eu.kanade.presentation.manga.components.MangaDialogsKt
import eu.kanade.presentation.more.settings.PreferenceScreenKt
import eu.kanade.presentation.reader.ReaderContentOverlayKt
import eu.kanade.presentation.reader.settings.ReadingModePageKt
import eu.kanade.tachiyomi.ui.reader.setting.ReaderPreferences
import ir.garbenex.news.ArticleScreenKt
import ir.garbenex.news.NewsComponentsKt
import java.time.Instant
import org.intellij.markdown.ast.ASTNodeImpl
import org.koin.core.instance.NoClass

// Shared composable callback; classId selects which call invoke makes.
class CommunityHomeLambda1 : Function2<Any?, Any?, Unit> {
    /**
     * Read only by invoke. Values 0 to 28 have their own branch, and any other value, 29 included,
     * runs the else branch.
     */
    val classId: Int
    /**
     * first, second and third hold the arguments in the order their branch casts them, which is
     * not always the order the called composable takes them. number is either folded into the
     * changed flags or passed as an ordinary argument, depending on the branch.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val number: Int

    /**
     * Fixes classId 22. Title and subtitle become first and second, and state becomes third;
     * branch 22 reads the state's Boolean value on every run to choose between showing number and
     * showing the title and subtitle.
     */
    constructor(number: Int, title: String?, subtitle: String?, state: State<*>?) {
        classId = 22
        this.number = number
        first = title
        second = subtitle
        third = state
    }

    /**
     * Overload with an explicit classId, with number first and classId last. Values are stored
     * exactly as given, so the caller must pick a classId whose branch casts them to matching
     * types.
     */
    constructor(number: Int, first: Any?, second: Any?, third: Any?, flags: Int, classId: Int) {
        this.classId = classId
        this.number = number
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Here number is the first Int and classId the second, so swapping those two arguments at a
     * call site quietly selects a different branch.
     */
    constructor(number: Int, classId: Int, first: Any?, second: Any?, third: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.number = number
    }

    /**
     * Fixes classId 1. That branch calls Configure on first, so animator must be non-null or the
     * cast fails.
     */
    constructor(
        animator: Animator?,
        transition: Transition<*>?,
        config: StateVectorConfig?,
        number: Int,
        flags: Int,
    ) {
        classId = 1
        first = animator
        second = transition
        third = config
        this.number = number
    }

    /**
     * Fixes classId 5. second and third reach SkippableItem_JVlU9Rs uncast, with number passed
     * between them.
     */
    constructor(provider: LazyLayoutItemProvider?, second: Any?, number: Int, third: Any?, flags: Int) {
        classId = 5
        first = provider
        this.second = second
        this.number = number
        this.third = third
    }

    /**
     * Another explicit-classId overload: the three values come first, then number, then classId.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, number: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.number = number
    }

    /**
     * Fixes classId 29, which has no branch of its own. invoke therefore reaches the else branch
     * and calls NewsSegmentedControl with list, number, function and modifier, in that order.
     */
    constructor(list: ArrayList<*>?, number: Int, function: Function1<*, *>?, modifier: Modifier?, flags: Int) {
        classId = 29
        first = list
        this.number = number
        second = function
        third = modifier
    }

    /**
     * Fixes classId 25 and stores values in second and modifier in third. Branch 25 reads third
     * before second, so PreferenceScreen still receives list, modifier, padding.
     */
    constructor(list: List<*>?, modifier: Modifier?, values: PaddingValues?, number: Int) {
        classId = 25
        first = list
        third = modifier
        second = values
        this.number = number
    }

    /**
     * p1 is cast to a composer in every branch. Example: with number 6, most branches pass
     * updateChangedFlags(7), because 6 or 1 sets the lowest bit.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            // No constructor fixes classId 0, so this branch is reached only through one of the
            // explicit-classId overloads.
            0 -> {
                CommunityHomeKt.CommunityHome(
                    first as HomeState?,
                    second as PaddingValues?,
                    third as HomeActions?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // first must be a non-null Animator. number goes to Configure as an argument, and the
            // changed flags are a fixed updateChangedFlags(1).
            1 -> {
                (first as Animator).Configure(
                    second as Transition<*>?,
                    third as StateVectorConfig?,
                    number,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                )
            }
            // number goes in the last position, after the changed flags, instead of being merged
            // into them.
            2 -> {
                ContextMenuUiKt.ContextMenuColumnBuilder(
                    first as Modifier?,
                    second as ContextMenuColors?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                    number,
                )
            }
            // second is the Modifier and first the colors, the reverse of branch 2, so the stored
            // order matters per branch.
            3 -> {
                ContextMenuUiKt.ContextMenuColumn(
                    first as ContextMenuColors?,
                    second as Modifier?,
                    third as ComposableLambdaImpl?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // The changed flags are the fixed updateChangedFlags(3073) whatever number holds, and
            // number is passed last.
            4 -> {
                OffsetKt.BoxWithConstraints(
                    first as Modifier?,
                    second as Alignment?,
                    third as ComposableLambdaImpl?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(3073),
                    number,
                )
            }
            5 -> {
                LazyLayoutKt.SkippableItem_JVlU9Rs(
                    first as LazyLayoutItemProvider?,
                    second,
                    number,
                    third,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                )
            }
            // first must be a non-null LazySaveableStateHolder. second is handed on uncast and
            // third must be a two-argument function.
            6 -> {
                (first as LazySaveableStateHolder).SaveableStateProvider(
                    second,
                    third as Function2<*, *, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // first must be a non-null TextLinkScope, and second must be an array or null.
            7 -> {
                (first as TextLinkScope).StyleAnnotation(
                    second as Array<Any?>?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            8 -> {
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(
                    first as TextContextMenuSession?,
                    second as TextContextMenuDataProvider?,
                    third as Function0<*>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // first is a Modifier and second a composition local; both are passed on unchanged
            // alongside the content lambda in third.
            9 -> {
                NoClass.ProvideBasicTextContextMenu(
                    first as Modifier?,
                    second as ProvidableCompositionLocal<*>?,
                    third as ComposableLambdaImpl?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            10 -> {
                ConnectivityCheckerKt.HandlePopup(
                    first as OffsetProvider?,
                    second as Alignment?,
                    third as ComposableLambdaImpl?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // The stored View and Density are passed before the no-argument callback in third.
            11 -> {
                CardKt.SoftKeyboardListener(
                    first as View?,
                    second as Density?,
                    third as Function0<*>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            12 -> {
                CardKt.FadeInFadeOutWithScale(
                    first as SnackbarDataImpl?,
                    second as Modifier?,
                    third as Function3<*, *, *, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // Here the lowest bit is set after updateChangedFlags rather than before, so
            // updateChangedFlags sees number unchanged. For number 6 that gives
            // updateChangedFlags(6) or 1. first must be a non-null ComposableLambdaImpl, and
            // second and third are its two value arguments.
            13 -> {
                (first as ComposableLambdaImpl).invoke(
                    second,
                    third,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number) or 1,
                )
            }
            // Same shape as branch 6, but first must be a non-null SaveableStateHolderImpl.
            14 -> {
                (first as SaveableStateHolderImpl).SaveableStateProvider(
                    second,
                    third as Function2<*, *, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // Branches 15 and 16 share one shape: lifecycle owner, effect scope, then the
            // one-argument effect block. They differ only in the scope type and the effect
            // function called.
            15 -> {
                LifecycleEffectKt.LifecycleResumeEffectImpl(
                    first as LifecycleOwner?,
                    second as LifecycleResumePauseEffectScope?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            16 -> {
                LifecycleEffectKt.LifecycleStartEffectImpl(
                    first as LifecycleOwner?,
                    second as LifecycleStartStopEffectScope?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            17 -> {
                Contracts.LicenseDialogBody(
                    first as Library?,
                    second as DefaultLibraryColors?,
                    third as Modifier?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            18 -> {
                SQLite.MarkdownSuccess(
                    first as Success?,
                    second as DefaultMarkdownComponents?,
                    third as Modifier?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            19 -> {
                MarkdownBlockQuoteKt.MarkdownBlockQuote(
                    first as String?,
                    second as ASTNodeImpl?,
                    third as TextStyle?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            20 -> {
                Contracts.MarkdownCode(
                    first as String?,
                    second as String?,
                    third as TextStyle?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // As in branches 2 and 4, the flags are fixed at updateChangedFlags(1) and number is
            // passed after them.
            21 -> {
                AppBarKt.AppBarTitle(
                    first as String?,
                    second as Modifier?,
                    third as String?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                    number,
                )
            }
            // The changed flags come from p2 rather than from number. This branch therefore
            // decides for itself whether to run its body instead of leaving that to the callee.
            22 -> {
                val changed = p2 as Int
                val composer = p1 as GapComposer
                // The body runs unless the two lowest changed bits equal 2. For example, changed 2
                // gives 2 and 3 = 2, so shouldExecute gets false with flag bit 0. Changed 3 gives
                // 3, which is not 2, so it passes true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // third must be a non-null State whose value is a Boolean, or the casts fail.
                    // True shows number as the only title text; false shows the stored title and
                    // subtitle.
                    if ((third as State<*>).value as Boolean) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false), so the composer treats a change of the Boolean as swapping
                        // one group for another. Dropping either the start or the end would leave
                        // the group stack unbalanced.
                        composer.startReplaceGroup(1443531349)
                        // Example: number 12 renders the title text 12, with a null modifier and a
                        // null subtitle.
                        AppBarKt.AppBarTitle(
                            number.toString(),
                            null,
                            null,
                            composer,
                            0,
                            6,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1443609655)
                        // first and second are cast to String here, so the title and subtitle
                        // given to the classId 22 constructor reach AppBarTitle unchanged.
                        AppBarKt.AppBarTitle(
                            first as String?,
                            null,
                            second as String?,
                            composer,
                            0,
                            2,
                        )
                        composer.end(false)
                    }
                } else {
                    // When the body is skipped, skipToGroupEnd moves the composer past this group
                    // so its position stays aligned with the previous composition.
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                CommonMangaItemKt.CoverTextOverlay(
                    first as BoxScope?,
                    second as String?,
                    third as Function0<*>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // number is the first argument, ahead of the stored Instant and the two callbacks, and
            // the flags are fixed at updateChangedFlags(1).
            24 -> {
                MangaDialogsKt.SetIntervalDialog(
                    number,
                    first as Instant?,
                    second as Function0<*>?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                )
            }
            // Built by the list constructor, which stored padding in second and modifier in third.
            25 -> {
                PreferenceScreenKt.PreferenceScreen(
                    first as List<*>?,
                    third as Modifier?,
                    second as PaddingValues?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(number or 1),
                )
            }
            // number comes first, and first is cast to a nullable Int rather than folded into any
            // flags.
            26 -> {
                ReaderContentOverlayKt.ReaderContentOverlay_alM2la4(
                    number,
                    first as Int?,
                    second as BlendMode?,
                    third as Modifier?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(1),
                )
            }
            // The changed flags are fixed at updateChangedFlags(7) regardless of number.
            27 -> {
                ReadingModePageKt.TapZonesItems(
                    number,
                    first as Function1<*, *>?,
                    second as ReaderPreferences.TappingInvertMode?,
                    third as Function1<*, *>?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(7),
                )
            }
            // RoundButton takes the changed flags and the composer before its value arguments,
            // unlike every other branch here.
            28 -> {
                ArticleScreenKt.RoundButton(
                    Updater.updateChangedFlags(number or 1),
                    p1 as Composer?,
                    first as ImageVector?,
                    second as String?,
                    third as Function0<*>?,
                )
            }
            else -> {
                // Reached by classId 29 from the list constructor and by any other value without a
                // branch. number sits between the list and the selection callback, and the flags
                // are the fixed updateChangedFlags(3073).
                NewsComponentsKt.NewsSegmentedControl(
                    first as ArrayList<*>?,
                    number,
                    second as Function1<*, *>?,
                    third as Modifier?,
                    p1 as Composer?,
                    Updater.updateChangedFlags(3073),
                )
            }
        }
    }
}
