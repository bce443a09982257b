/*
 * Packs the arguments of one of twelve composable calls into a single Function2 so the call can be
 * run again later with a Composer. Each constructor either fixes classId or takes it from the
 * caller, and spreads its arguments over first, second, third, intValue and flags. invoke switches
 * on classId, casts those slots back to the parameter types of the chosen composable and calls it
 * with the Composer it receives as its first argument. Which slot carries which argument differs
 * per branch, so a constructor's classId must match the branch that reads its slots, or a cast
 * fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import coil3.size.DimensionKt
import eu.kanade.presentation.library.components.GlobalSearchItemKt
import eu.kanade.presentation.library.components.LazyLibraryGridKt
import eu.kanade.presentation.library.components.LibraryToolbarKt
import eu.kanade.presentation.reader.components.ModeSelectionDialogKt
import ir.garbenex.feedback.FeedbackSheetKt
import ir.garbenex.news.NewsFeedCardsKt
import ir.garbenex.news.NewsFormat
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.components.BadgesKt
import tachiyomi.presentation.core.screens.EmptyScreenKt

/**
 * Restart lambda shared by several composables; [classId] selects which composable is
 * called again with the captured arguments.
 */
class `HomeSupporterKt$$ExternalSyntheticLambda1` : Function2<Any?, Any?, Any?> {
    val classId: Int
    /**
     * In branches 0, 1, 5 and 6 this is a plain argument of the call; in the other branches it
     * holds the changed flags, which get bit 0 set before use.
     */
    val intValue: Int
    /**
     * Slot order is per branch: for example, third is the Modifier in branches 2, 3, 9 and 10, but
     * a Function0 in branch 6 and a String in branch 8.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    // Either the changed flags or the default flags of the call, depending on classId.
    val flags: Int

    /**
     * Always builds branch 10 (BadgeGroup): value becomes the changed flags and flags the trailing
     * argument.
     */
    constructor(modifier: Modifier, shape: Shape, content: Function3<*, *, *, *>, value: Int, flags: Int) {
        this.classId = 10
        this.third = modifier
        this.first = shape
        this.second = content
        this.intValue = value
        this.flags = flags
    }

    /**
     * The Composer arrives as obj; the flags are rebuilt from the stored fields rather than from
     * obj2. A classId whose slots hold other types throws ClassCastException at the first failing
     * cast.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.classId) {
            0 -> {
                // Here flags is the changed mask; for example, flags 6 becomes 6 or 1 = 7 before
                // updateChangedFlags sees it.
                HomeSupporterKt.GuestAccountCard(this.intValue, this.first as Function0<*>, this.second as Function0<*>, this.third as Modifier, obj as Composer, Updater.updateChangedFlags(this.flags or 1))
                return Unit
            }
            1 -> {
                LazyLayoutKt.LazyLayoutPinnableItem(this.first, this.intValue, this.second as LazyLayoutPinnedItemList, this.third as ComposableLambdaImpl, obj as Composer, Updater.updateChangedFlags(this.flags or 1))
                return Unit
            }
            2 -> {
                // From here on intValue is the changed mask and flags is passed unchanged as the
                // last parameter.
                CardKt.SnackbarHost(this.first as SnackbarHostState, this.third as Modifier, this.second as Function3<*, *, *, *>, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            3 -> {
                DimensionKt.MarkdownText(this.first as String, this.third as Modifier, this.second as TextStyle, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            4 -> {
                GlobalSearchItemKt.GlobalSearchItem(this.second as String, this.first as Function0<*>, this.third as Modifier, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            5 -> {
                LazyLibraryGridKt.LazyLibraryGrid(this.third as Modifier, this.intValue, this.first as PaddingValuesImpl, this.second as Function1<*, *>, obj as Composer, Updater.updateChangedFlags(this.flags or 1))
                return Unit
            }
            6 -> {
                LibraryToolbarKt.LibrarySelectionToolbar(this.intValue, this.first as Function0<*>, this.second as Function0<*>, this.third as Function0<*>, obj as Composer, Updater.updateChangedFlags(this.flags or 1))
                return Unit
            }
            7 -> {
                ModeSelectionDialogKt.ModeSelectionDialog(this.first as Function0<*>, this.second as Function0<*>, this.third as ComposableLambdaImpl, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            8 -> {
                // FeedbackSheet takes both flag values first and the Composer before its String
                // and Function0 arguments, so the order differs from the other branches.
                FeedbackSheetKt.FeedbackSheet(Updater.updateChangedFlags(this.intValue or 1), this.flags, obj as Composer, this.second as String, this.third as String, this.first as Function0<*>)
                return Unit
            }
            9 -> {
                NewsFeedCardsKt.FormatPill(this.first as NewsFormat, this.third as Modifier, this.second as Shape, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            10 -> {
                BadgesKt.BadgeGroup(this.third as Modifier, this.first as Shape, this.second as Function3<*, *, *, *>, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
            else -> {
                // Any classId outside 0 to 10, for example 11, lands here; only the constructors
                // that take classId from the caller can reach it.
                EmptyScreenKt.EmptyScreen(this.first as String, this.third as Modifier, this.second as ImmutableList<*>, obj as Composer, Updater.updateChangedFlags(this.intValue or 1), this.flags)
                return Unit
            }
        }
    }

    /**
     * Always builds branch 5 (LazyLibraryGrid): value is the grid argument passed through as is,
     * and flags is the changed mask.
     */
    constructor(modifier: Modifier, value: Int, padding: PaddingValuesImpl, content: Function1<*, *>, flags: Int) {
        this.classId = 5
        this.third = modifier
        this.intValue = value
        this.first = padding
        this.second = content
        this.flags = flags
    }

    /**
     * Slot layout fits branch 0 (third is a Modifier) and branch 6 (third is a Function0), so the
     * caller must pass a third value of the type that its classId expects.
     */
    constructor(value: Int, function: Function0<*>, function2: Function0<*>, obj: Any?, flags: Int, classId: Int) {
        this.classId = classId
        this.intValue = value
        this.first = function
        this.second = function2
        this.third = obj
        this.flags = flags
    }

    /**
     * Always builds branch 1 (LazyLayoutPinnableItem); key goes into first and is passed on as is.
     */
    constructor(key: Any?, value: Int, pinnedItems: LazyLayoutPinnedItemList, content: ComposableLambdaImpl, flags: Int) {
        this.classId = 1
        this.first = key
        this.intValue = value
        this.second = pinnedItems
        this.third = content
        this.flags = flags
    }

    /**
     * Slot layout fits branches 2, 3 and 9 and the fallback branch, each of which reads third as a
     * Modifier and value as the changed mask.
     */
    constructor(obj: Any?, modifier: Modifier, obj2: Any?, value: Int, flags: Int, classId: Int) {
        this.classId = classId
        this.first = obj
        this.third = modifier
        this.second = obj2
        this.intValue = value
        this.flags = flags
    }

    /**
     * Always builds branch 4 (GlobalSearchItem); the String is stored in second and the Function0
     * in first.
     */
    constructor(str: String, function: Function0<*>, modifier: Modifier, value: Int, flags: Int) {
        this.classId = 4
        this.second = str
        this.first = function
        this.third = modifier
        this.intValue = value
        this.flags = flags
    }

    /**
     * Slot layout fits branch 7 (third must be a ComposableLambdaImpl) and branch 8 (second and
     * third must be Strings).
     */
    constructor(function: Function0<*>, obj: Any?, obj2: Any?, value: Int, flags: Int, classId: Int) {
        this.classId = classId
        this.first = function
        this.second = obj
        this.third = obj2
        this.intValue = value
        this.flags = flags
    }
}
