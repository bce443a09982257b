/*
 * Composes an app bar's row of actions: an optional search button inside a movable group keyed
 * "search", followed by the caller's actions in a group keyed "actions". The search button exists
 * only when searchEnabled is true. A null query shows a tooltip-wrapped anchor, a non-empty query
 * shows a different tooltip-wrapped anchor that also receives focusRequester, and an empty query
 * shows nothing. Both anchors use one click handler remembered from onSearchClick, and the row
 * scope's changed bits are worked out here before being passed on to actions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusRequester
import eu.kanade.presentation.manga.`MangaScreenKt$$ExternalSyntheticLambda2`
import ir.garbenex.news.`ArticleBodyKt$$ExternalSyntheticLambda1`
import ir.garbenex.news.`ArticleScreenKt$$ExternalSyntheticLambda0`

/**
 * Called with a RowScope, a Composer and changed flags; the constructor values are fixed for the
 * instance, so showing different values needs a new instance.
 */
class AppBarLambda21(
    private val onSearchClick: Function1<*, *>,
    private val searchEnabled: Boolean,
    private val searchQuery: String?,
    private val actions: ComposableLambda,
    private val focusRequester: FocusRequester,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // When the caller left the scope's bits unset, they are filled from composer.changed: 4
        // when the scope differs from last time, 2 when it is the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            composer.startMovableGroup(-1372651975, "search")
            val changedCallback = composer.changed(onSearchClick)
            var onClick = composer.rememberedValue()
            // Rebuilt only when onSearchClick changes, so both tooltip anchors receive a stable
            // handler.
            if (changedCallback || onClick === Composer.Empty) {
                onClick = `MangaScreenKt$$ExternalSyntheticLambda2`(4, onSearchClick)
                composer.updateRememberedValue(onClick)
            }
            onClick as Function0<*>
            if (!searchEnabled) {
                // Empty replace groups keep each branch at its own position in the slot table even
                // when it draws nothing.
                composer.startReplaceGroup(397508516)
                composer.endReplaceGroup()
            } else {
                val query = searchQuery
                if (query != null) {
                    // A non-empty query gets its own search action; an empty one shows nothing
                    if (query.length > 0) {
                        composer.startReplaceGroup(398526091)
                        val positionProvider = TooltipDefaults.rememberTooltipPositionProvider(composer, 384)
                        val tooltipState = rememberTooltipState(composer)
                        val anchor = rememberComposableLambda(
                            382592494,
                            `ArticleBodyKt$$ExternalSyntheticLambda1`(6, onClick, focusRequester),
                            composer,
                        )
                        TooltipBox(
                            positionProvider,
                            `ComposableSingletons$AppBarKt`.`lambda$568452054`,
                            tooltipState,
                            null,
                            false,
                            anchor,
                            composer,
                            100859952,
                            216,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(399475559)
                        composer.endReplaceGroup()
                    }
                } else {
                    // With no query at all, the tooltip uses a different anchor and different
                    // tooltip content than the non-empty query branch.
                    composer.startReplaceGroup(397630408)
                    val positionProvider = TooltipDefaults.rememberTooltipPositionProvider(composer, 384)
                    val tooltipState = rememberTooltipState(composer)
                    val anchor = rememberComposableLambda(
                        1790803245,
                        `ArticleScreenKt$$ExternalSyntheticLambda0`(onClick, 5),
                        composer,
                    )
                    TooltipBox(
                        positionProvider,
                        `ComposableSingletons$AppBarKt`.`lambda$1976662805`,
                        tooltipState,
                        null,
                        false,
                        anchor,
                        composer,
                        100859952,
                        216,
                    )
                    composer.endReplaceGroup()
                }
            }
            composer.endMovableGroup()
            composer.startMovableGroup(-1372586089, "actions")
            // Only the scope's bits of changed (mask 0xe) are forwarded, since actions takes the
            // RowScope as its only parameter besides the composer.
            actions.invoke(scope, composer, changed and 0xe)
            composer.endMovableGroup()
        } else {
            // Skipping leaves the previously composed search button and actions in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
