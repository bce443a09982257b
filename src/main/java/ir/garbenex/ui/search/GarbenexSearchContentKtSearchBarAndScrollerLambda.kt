/*
 * Serves as one Function2 for two unrelated jobs, chosen by classId. The six-argument search
 * constructor sets 0, and invoke then emits a search row of icon, text field and optional clear
 * button into the given Composer. The other constructor sets 1, and invoke measures subcomposed
 * content plus a fast scroller inside a SubcomposeMeasureScope. The shared fields hold different
 * types for each job, and invoke casts them back according to classId, so each field must be
 * filled by the constructor that matches its branch. Fields are fixed at construction, so an
 * instance keeps no state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.`PagerMeasureKt$$ExternalSyntheticLambda2`
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.`Modifier$_CC`
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.unit.Constraints
import ir.garbenex.news.NewsTabContentKtStringCallback
import tachiyomi.presentation.core.components.ThumbShape
import tachiyomi.presentation.core.components.VerticalFastScrollerKtGridScrollerContent

/**
 * Shared lambda: id 0 draws the search field row, id 1 measures the grid content
 * together with its fast scroller.
 */
class GarbenexSearchContentKtSearchBarAndScrollerLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the search row and 1 for the measuring job; invoke
     * treats any value other than 0 like 1.
     */
    @JvmField val classId: Int
    /**
     * Holds the query String for id 0 and the content lambda for id 1; invoke casts it without
     * checks, so a value of the wrong type throws ClassCastException.
     */
    @JvmField val contentOrQuery: Any?
    @JvmField val stateOrFocusRequester: Any?
    @JvmField val cellsOrOnSearch: Any?
    @JvmField val action: Function0<Unit>
    /**
     * Packed color value: it tints the search icon when the query is non-blank (id 0), or it is
     * passed through to the scroller content (id 1).
     */
    @JvmField val color: Long
    /**
     * Holds onQueryChange for id 0 and the scroller's composable callback for id 1.
     */
    @JvmField val callback: Function<*>

    /**
     * Builds the measuring variant; invoke must then be called with a SubcomposeMeasureScope and
     * Constraints.
     */
    constructor(
        content: ComposableLambdaImpl,
        state: LazyGridState,
        cells: GridCells,
        action: Function0<Unit>,
        color: Long,
        callback: Function2<Composer, Int, Unit>,
    ) {
        this.classId = 1
        this.contentOrQuery = content
        this.stateOrFocusRequester = state
        this.cellsOrOnSearch = cells
        this.action = action
        this.color = color
        this.callback = callback
    }

    /**
     * Builds the search-row variant; invoke must then be called with a Composer and the int change
     * flags.
     */
    constructor(
        query: String,
        color: Long,
        focusRequester: FocusRequester,
        onSearch: Function1<String, Unit>,
        onQueryChange: Function1<String, Unit>,
        onClear: Function0<Unit>,
    ) {
        this.classId = 0
        this.contentOrQuery = query
        this.color = color
        this.stateOrFocusRequester = focusRequester
        this.cellsOrOnSearch = onSearch
        this.callback = onQueryChange
        this.action = onClear
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> {
                val query = contentOrQuery as String
                val focusRequester = stateOrFocusRequester as FocusRequester
                val onSearch = cellsOrOnSearch as Function1<String, Unit>
                val onQueryChange = callback as Function1<String, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // Compose change flags: low two bits equal to 2 mean the caller saw no change. So
                // flags 2 give false and allow skipping, while 3 or 0 give true; the lowest bit is
                // also passed on as the force flag.
                val parametersChanged = (flags and 3) != 2
                val executeFlag = flags and 1
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(parametersChanged, executeFlag)) {
                    // Row layout with start arrangement and vertical centering, so the icon, field
                    // and clear button sit on one centered line.
                    val policy = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        `Alignment$Companion`.CenterVertically,
                        gapComposer,
                        48,
                    )
                    val compositeKeyHashCode = gapComposer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by xoring its two halves: for 2^32 + 2
                    // the high half 1 is xored in, giving 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val modifier = AbsoluteAlignment.materializeModifier(gapComposer, companion)
                    val constructor = `ComposeUiNode$Companion`.Constructor_2
                    // The node must be opened, created or reused, and then given its policy,
                    // locals, key hash and modifier before any children are emitted; the matching
                    // end(true) below closes it.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.init_impl(gapComposer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, modifier, `ComposeUiNode$Companion`.SetModifier)
                    val search = ScopeMap.getSearch()
                    val iconModifier = SizeKt.size_3ABfNKs(
                        OffsetKt.`padding_qDBjuR0$default`(companion, 12.0f, 0.0f, 0.0f, 0.0f, 14),
                        18.0f,
                    )
                    val iconTint: Long
                    // Each branch opens its own replace group with a distinct key, so the slot
                    // table stays consistent when the query flips between blank and non-blank. A
                    // query of only spaces counts as blank and gets the theme's onSurfaceVariant.
                    if (!query.isBlank()) {
                        gapComposer.startReplaceGroup(139812007)
                        gapComposer.end(false)
                        iconTint = color
                    } else {
                        gapComposer.startReplaceGroup(139813233)
                        iconTint = (gapComposer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                        gapComposer.end(false)
                    }
                    IconKt.Icon_ww6aTOc_2(search, null, iconModifier, iconTint, gapComposer, 432, 0)
                    // Weight 1 with fill makes the field take the width left over after the icon
                    // and clear button, and the focusRequester lets callers move focus into it.
                    val fieldModifier = FocusTraversalKt.focusRequester(LayoutWeightElement(1.0f, true), focusRequester)
                    val transparent = Color.Transparent
                    val colors = TabRowDefaults.colors_0hiis_0(0L, 0L, 0L, 0L, transparent, transparent, 0L, 0L, 0L, 0L,
                        null, transparent, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, gapComposer, 2147477455, 4095)
                    val options = KeyboardOptions(0, 3, 119)
                    // Rebuilds the keyboard action callback only when onSearch or query changed or
                    // nothing was remembered yet, so equal inputs reuse the same instance across
                    // recompositions.
                    val invalid = gapComposer.changed(onSearch) or gapComposer.changed(query)
                    var remembered = gapComposer.rememberedValue()
                    if (invalid || remembered === `Composer$Companion`.Empty) {
                        remembered = NewsTabContentKtStringCallback(query, 2, onSearch)
                        gapComposer.updateRememberedValue(remembered)
                    }
                    val onSearchAction = remembered as Function1<Any?, Any?>
                    val actions = KeyboardActions(47, onSearchAction)
                    // The text shown is always the stored query and edits go to onQueryChange, so
                    // the field only updates when the caller passes a new query back in.
                    CardKt.TextField(query, onQueryChange, fieldModifier, false, null,
                        `ComposableSingletons$GarbenexSearchContentKt`.`_lambda$_1322981572`, false, null, options,
                        actions, true, 0, 0, null, colors, gapComposer, 12582912, 3964792)
                    // The 36 dp clear button exists only for a non-blank query and runs action;
                    // the empty group in the other branch keeps the group structure matching.
                    if (!query.isBlank()) {
                        gapComposer.startReplaceGroup(40470374)
                        val clearModifier = SizeKt.size_3ABfNKs(companion, 36.0f)
                        CardKt.IconButton(action, clearModifier, false, null, null,
                            `ComposableSingletons$GarbenexSearchContentKt`.`_lambda$_1951731654`, gapComposer, 1572912,
                            60)
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(40926849)
                        gapComposer.end(false)
                    }
                    // Closes the row node opened by startReusableNode.
                    gapComposer.end(true)
                } else {
                    // Nothing changed and no run was forced, so the previously emitted row is kept
                    // as is.
                    gapComposer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val content = contentOrQuery as ComposableLambdaImpl
                val state = stateOrFocusRequester as LazyGridState
                val cells = cellsOrOnSearch as GridCells
                val scrollerCallback = callback as Function2<Composer, Int, Unit>
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val shape: RoundedCornerShape = ThumbShape
                // Content is measured first with the caller's full constraints, because the
                // scroller content needs the resulting height.
                val contentPlaceables = scope.subcompose("content", content).map { measurable ->
                    measurable.measure_BRTryo0(constraints.value)
                }
                // Width and height are each taken as the largest among the content placeables,
                // independently: heights 300 and 500 give 500, and no placeables give 0.
                val height = contentPlaceables.maxByOrNull { it.height }?.height ?: 0
                val width = contentPlaceables.maxByOrNull { it.width }?.width ?: 0
                // The scroller is measured against a copy of the incoming constraints rather than
                // the originals.
                val scrollerConstraints = Constraints.`copy_Zbe2FdA$default`(constraints.value, 0, 0, 0, 0, 10)
                // The scroller content receives the grid state, cells, measured height, action,
                // color, callback, scope and constraints, and is subcomposed under its own slot id
                // after the content.
                val scrollerContent = VerticalFastScrollerKtGridScrollerContent(state,
                    cells, height, action, color, scrollerCallback, scope, constraints)
                val scrollerPlaceables = scope.subcompose("scroller",
                    ComposableLambdaImpl(1097518070, scrollerContent, true)).map { measurable ->
                    measurable.measure_BRTryo0(scrollerConstraints)
                }
                // Only the widest scroller placeable's width reaches the placement lambda, along
                // with the content placeables; it is 0 when the scroller emits nothing.
                val scrollerWidth = scrollerPlaceables.maxByOrNull { it.width }?.width ?: 0
                `Modifier$_CC`.`layout$default`(scope, width, height,
                    `PagerMeasureKt$$ExternalSyntheticLambda2`(contentPlaceables, scrollerWidth, 4))
            }
        }
    }
}
