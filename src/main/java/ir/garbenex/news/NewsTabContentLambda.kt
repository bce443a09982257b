@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Builds the pieces of the news tab and a few neighbouring screens: composable bodies for an error
 * message, app bars, a continue-reading button, a retry button and a recent-searches header, plus
 * one layout measure step. One class stands in for all of them, and the classId fixed at
 * construction picks the branch that each invoke call runs. The optional function is the one value
 * every branch shares, used as a click callback or, for the layout step, as the source of a
 * height. The error branch builds a second instance with classId 8 and the same function, so its
 * retry button calls the same callback.
 */
package ir.garbenex.news

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.PinnedScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.library.components.ContinueReadingButton
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.search.SrSectionHeader
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Shared composable and layout lambdas of the news tab; [classId] selects which one runs.
 */
internal class NewsTabContentLambda(
    private val function: (() -> Any?)?,
    private val classId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The three arguments are cast to the types the chosen branch expects, so a caller must pair
     * each classId with matching arguments or the cast throws ClassCastException; any id above 8
     * falls through to the recent-searches header.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        0 -> errorMessage(p1 as LazyItemScopeImpl, p2 as Composer, p3 as Int)
        1 -> measureHeight(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        2 -> appBar(R.string.label_sources, p1 as PinnedScrollBehavior, p2 as Composer, p3 as Int)
        3 -> appBar(R.string.biometric_lock_times, p1 as PinnedScrollBehavior, p2 as Composer, p3 as Int)
        4 -> appBar(R.string.action_edit_categories, p1 as PinnedScrollBehavior, p2 as Composer, p3 as Int)
        5 -> appBar(R.string.action_edit_tags, p1 as PinnedScrollBehavior, p2 as Composer, p3 as Int)
        6 -> appBar(R.string.action_edit_categories, p1 as PinnedScrollBehavior, p2 as Composer, p3 as Int)
        7 -> continueReadingButton(p1 as BoxScope, p2 as Composer, p3 as Int)
        8 -> retryButton(p1 as ColumnScopeInstance, p2 as Composer, p3 as Int)
        else -> recentSearchesHeader(p1 as LazyItemScopeImpl, p2 as Composer, p3 as Int)
    }

    private fun errorMessage(scope: LazyItemScopeImpl, composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // Runs the body unless bit 0 of changed is clear and bit 4 is set (changed and 0x11 ==
        // 16); for example changed = 16 gives a false flag, and skipToGroupEnd is taken if
        // shouldExecute returns false.
        if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val danger = GarbenexTokens.Danger
            NewsStateMessage(
                ChangeList.getSyncProblem(),
                danger,
                danger.copy(alpha = 0.12f),
                stringResource(gapComposer, R.string.news_error_title_news),
                stringResource(gapComposer, R.string.news_error_body),
                null,
                90.0f,
                rememberComposableLambda(-316236523, NewsTabContentLambda(function, 8), gapComposer),
                gapComposer,
                14155776,
                32,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    // Uses the height from [function] as minimum height; an unspecified height means no minimum.
    private fun measureHeight(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // function must be non-null for classId 1 and must return a Dp, or this line throws.
        val height = function!!.invoke() as Dp
        // Example: a height of 48.dp at density 2 gives 96 px, which constrainHeight clamps into
        // the incoming height range, so a maxHeight of 80 yields 80 and never an invalid minimum.
        val minHeight = constraints.constrainHeight(
            if (height != Dp.Unspecified) with(scope) { height.roundToPx() } else 0,
        )
        val placeable = measurable.measure(constraints.copy(minHeight = minHeight))
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    private fun appBar(titleRes: Int, behavior: PinnedScrollBehavior, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1 and 2 of changed are both zero, the state of behavior is unknown, so the
        // composer compares it with its stored value: 4 marks it changed and 2 marks it the same.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as GapComposer).changed(behavior)) 4 else 2
        }
        val gapComposer = composer as GapComposer
        // Example: changed = 0 with an unchanged behavior gives dirty = 2, and 2 and 0x13 is not
        // 18, so the body runs; only dirty values whose low bits are 18, such as changed = 18,
        // pass a false flag.
        if (gapComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            AppBar(
                stringResource(gapComposer, titleRes),
                null,
                null,
                null,
                function,
                null,
                0,
                null,
                null,
                behavior,
                gapComposer,
                0,
                dirty and 0xe,
                1006,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    private fun continueReadingButton(scope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as GapComposer).changed(scope)) 4 else 2
        }
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The button is only shown when there is a click callback.
            val onClick = function
            if (onClick != null) {
                // Each branch opens its own replace group with a distinct key, so switching
                // between a null and a non-null callback swaps the group's contents instead of
                // mismatching the slots recorded for the other branch.
                gapComposer.startReplaceGroup(-633030129)
                ContinueReadingButton(
                    32.0f,
                    20.0f,
                    onClick,
                    with(scope) { Modifier.padding(6.dp).align(Alignment.BottomEnd) },
                    gapComposer,
                    54,
                )
                gapComposer.endReplaceGroup()
            } else {
                gapComposer.startReplaceGroup(-632565005)
                gapComposer.endReplaceGroup()
            }
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    private fun retryButton(scope: ColumnScopeInstance, composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // Uses the same skip test as errorMessage, since the scope parameter is not compared here.
        if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            NewsButton(
                160.0f,
                24624,
                8,
                gapComposer,
                null,
                stringResource(gapComposer, R.string.news_retry),
                function,
                true,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }

    private fun recentSearchesHeader(scope: LazyItemScopeImpl, composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // function becomes the header's delete action.
            SrSectionHeader(
                0,
                0,
                gapComposer,
                stringResource(gapComposer, R.string.garbenex_search_recent_title),
                stringResource(gapComposer, R.string.action_delete),
                function,
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
