/*
 * Runs one of fourteen composable bodies chosen by classId, casting its four captured values back
 * to the types that body needs and taking the composer and change flags as the second and third
 * arguments of invoke. Every branch except the cursor one compares those flags through
 * composer.shouldExecute and either emits UI or calls skipToGroupEnd to keep the earlier output.
 * The cursor branch returns a Modifier instead. Values that must outlive a recomposition, such as
 * callbacks, animation state and effect blocks, come from the composer's slot table through
 * rememberedValue and are rebuilt only when a keyed input changed or the slot still holds
 * Composer.Empty. The secondary constructors only move their arguments into the capture slots that
 * branch 6 or branch 1 reads back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import _COROUTINE.CoroutineDebuggingKt
import android.content.Context
import androidx.compose.animation.`AnimatedContentKt$AnimatedContent$6$1$5`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.`PagerKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.CardKt
import androidx.compose.material3.FadeInFadeOutState
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.browse.SourcesFilterScreenKt
import eu.kanade.presentation.category.components.`ComposableSingletons$CategoryListItemKt`
import eu.kanade.presentation.category.components.sources.SourceCategoryContentKt
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarKt
import eu.kanade.presentation.more.settings.screen.debug.WorkerInfoScreen
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreenModel
import eu.kanade.tachiyomi.ui.category.sources.SourceCategoryScreenState
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreen
import eu.kanade.tachiyomi.ui.deeplink.DeepLinkScreenModel
import eu.kanade.tachiyomi.ui.download.`DownloadQueueScreen$$ExternalSyntheticLambda5`
import eu.kanade.tachiyomi.ui.download.`DownloadQueueScreen$$ExternalSyntheticLambda6`
import eu.kanade.tachiyomi.ui.download.`DownloadQueueScreen$Content$nestedScrollConnection$1$1`
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreenModel
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import ir.garbenex.alerts.`AlertsModel$loadMore$1`
import ir.garbenex.alerts.`AlertsScreenKt$$ExternalSyntheticLambda11`
import ir.garbenex.alerts.NotificationSettingsModel
import ir.garbenex.alerts.OsPermission
import ir.garbenex.alerts.PermissionPrimer
import ir.garbenex.crash.`GarbenexCrashScreenKt$$ExternalSyntheticLambda0`
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.search.`GarbenexSearchContentKt$$ExternalSyntheticLambda0`
import ir.garbenex.ui.search.GarbenexSearchScreen
import ir.garbenex.vote.RoundDto
import ir.garbenex.vote.VoteResultsKt
import ir.garbenex.vote.`VoteRoundScreen$$ExternalSyntheticLambda29`
import kotlin.math.roundToInt
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.DragGestureDetector
import sh.calvin.reorderable.ReorderableCollectionItemScopeImpl
import sh.calvin.reorderable.`ReorderableLazyCollectionState$findTargetItem$1`
import sh.calvin.reorderable.`Scroller$ScrollInfo$Companion$Null$1`
import tachiyomi.domain.category.model.Category
import tachiyomi.presentation.core.components.material.ConstantsKt
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.screens.EmptyScreenKt
import tachiyomi.presentation.core.screens.LoadingScreenKt
import tachiyomi.presentation.core.util.PaddingValuesKt

/**
 * Shared body of several composable lambdas: [classId] picks the body, [captured0] to [captured3]
 * hold the values that body captured.
 */
@Suppress("UNCHECKED_CAST")
class ArticleScreenLambda6(
    @JvmField val classId: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the category row body, classId 6, with the item scope in captured0, onRename in
     * captured1, onDelete in captured2 and the category in captured3. Branch 6 casts them back in
     * exactly that order, so changing either side alone gives a ClassCastException at runtime.
     */
    constructor(
        onRename: Function0<*>,
        itemScope: ReorderableCollectionItemScopeImpl,
        category: Category,
        onDelete: Function0<*>,
    ) : this(6, itemScope, onRename, onDelete, category)

    // Takes the captures in another order; the flag only sets this overload apart.
    constructor(
        classId: Int,
        captured0: Any?,
        captured3: Any?,
        captured1: Any?,
        captured2: Any?,
        @Suppress("UNUSED_PARAMETER") marker: Boolean,
    ) : this(classId, captured0, captured1, captured2, captured3)

    /**
     * Builds the context menu item body, classId 1, with label in captured0, onClick in captured1,
     * the menu scope in captured2 and leadingIcon in captured3. Branch 1 reads them back in this
     * order.
     */
    constructor(
        label: Function2<*, *, *>,
        scope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(1, label, onClick, scope, leadingIcon)

    /**
     * input is the body's own parameter: the menu colors, the snackbar content lambda, the base
     * Modifier or the scaffold padding. Branches that take none ignore it. composerArg must be a
     * GapComposer and changedArg an Int of change flags. A capture of the wrong type fails at its
     * cast, before anything is composed.
     */
    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Used by the box layouts in the snackbar and download branches, which place their
        // children from the top-start corner.
        val topStart = Alignment.TopStart
        // Marker the slot table returns for a slot that was never written. Each remember-style
        // check below compares against it by identity, so a first composition always builds the
        // value.
        val empty = Composer.Empty
        // Base chain that padding, size and scroll modifiers are added onto. The cursor branch
        // returns it as is when no caret is drawn.
        val modifier: Modifier = Modifier
        // The result is Unit for every branch but 2, which yields a Modifier for the caller to
        // chain.
        return when (classId) {
            0 -> {
                val article = captured0 as ArticleDto
                val onBack = captured1 as Function0<*>
                val onShare = captured2 as Function0<*>
                val titleAlpha = captured3 as State<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // With no parameters of its own, only the force and skip bits matter here. When
                // the caller reports nothing changed, skipToGroupEnd keeps the previous header.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The alpha State is read during composition, so each new alpha value
                    // recomposes the header. It is passed on as a float, and any Number works.
                    ArticleScreenKt.MiniHeader(
                        article.title,
                        (titleAlpha.value as Number).toFloat(),
                        onBack,
                        onShare,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Context menu item: draws one labelled, enabled row with the given colors and
            // optional leading icon.
            1 -> {
                val label = captured0 as Function2<Composer, Int, String>
                val scope = captured2 as ContextMenuScope
                val leadingIcon = captured3 as Function3<*, *, *, *>
                val onClick = captured1 as Function0<*>
                val colors = input as ContextMenuColors
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // If the caller did not say whether colors changed, the composer is asked. The
                // answer is folded into the flags as changed (4) or same (2), so the skip test
                // below can use it.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(colors)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The label is itself composable and runs with the same composer, so it may
                    // read resources or composition locals.
                    val text = label.invoke(composer, 0)
                    // A blank label, empty or whitespace only such as "  ", stops composition with
                    // IllegalStateException instead of drawing an empty row.
                    if (text.isBlank()) {
                        InlineClassHelperKt.throwIllegalStateException("Label must not be blank")
                    }
                    // The colors' change bits are shifted to the position the item composable
                    // reads for that argument, so its own skip check can reuse them.
                    ContextMenuPopupPositionProviderKt.`_lambda$_1571120048`.invoke(
                        Modifier,
                        text,
                        true,
                        colors,
                        leadingIcon,
                        onClick,
                        composer,
                        (changed shl 9) and 0x1c00,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Caret modifier for a legacy text field: it draws a blinking cursor over base when
            // the field is focused and editing at a single point.
            2 -> {
                val brush = captured0 as Brush
                val textFieldState = captured1 as LegacyTextFieldState
                val value = captured2 as TextFieldValue
                val offsetMapping = captured3 as OffsetMapping
                val base = input as Modifier
                val composer = composerArg as GapComposer
                var result: Modifier = modifier
                // The whole body sits in one replace group that the final end closes. The caret
                // and no-caret cases each open their own inner group with a distinct key.
                composer.startReplaceGroup(-84507373)
                // The blink state is remembered per blink setting. Toggling the composition local
                // creates a fresh CursorAnimationState instead of reusing the old one.
                val blinkEnabled = composer.consume(CompositionLocalsKt.LocalCursorBlinkEnabled) as Boolean
                val blinkChanged = composer.changed(blinkEnabled)
                var rememberedCursor = composer.rememberedValue()
                if (blinkChanged || rememberedCursor === empty) {
                    rememberedCursor = CursorAnimationState(blinkEnabled)
                    composer.updateRememberedValue(rememberedCursor)
                }
                val cursorState = rememberedCursor as CursorAnimationState
                // 16 is the packed form of Color.Unspecified: such a brush draws no cursor.
                val drawsCursor = !(brush is SolidColor && brush.value == 16L)
                val windowInfo = composer.consume(CompositionLocalsKt.LocalWindowInfo) as WindowInfo
                // The caret is drawn only when the window and the field both have focus, the
                // selection is collapsed and the brush is visible. For example, selection 3..3
                // qualifies, while 2..5 is a range and gets no caret.
                if (windowInfo.isWindowFocused && textFieldState.hasFocus &&
                    TextRange.getCollapsed_impl(value.selection) && drawsCursor
                ) {
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = value.annotatedString
                    val selection = value.selection
                    val range = TextRange(selection)
                    val cursorChanged = composer.changedInstance(cursorState)
                    var blinkEffect = composer.rememberedValue()
                    if (cursorChanged || blinkEffect === empty) {
                        // Effect block holding the cursor state. It is rebuilt only when a
                        // different CursorAnimationState instance is remembered.
                        blinkEffect = `AlertsModel$loadMore$1`(6, cursorState, null)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    // Keyed on the text and the selection, so every edit or caret move restarts
                    // the effect with the current cursor state.
                    EffectsKt.LaunchedEffect(annotatedString, range, blinkEffect as Function2<*, *, *>, composer)
                    // The draw lambda captures five values. A change in any of them builds a new
                    // lambda, so the caret is positioned with the current mapping, value, field
                    // state and brush.
                    val drawChanged = composer.changedInstance(cursorState) or
                        composer.changedInstance(offsetMapping) or
                        composer.changed(value) or
                        composer.changedInstance(textFieldState) or
                        composer.changed(brush)
                    var drawCursor = composer.rememberedValue()
                    if (drawChanged || drawCursor === empty) {
                        drawCursor = `GarbenexSearchContentKt$$ExternalSyntheticLambda0`(
                            cursorState,
                            offsetMapping,
                            value,
                            textFieldState,
                            brush,
                            3,
                        )
                        composer.updateRememberedValue(drawCursor)
                    }
                    // Only this path wraps base. The draw lambda decides how the caret is layered
                    // with the field's own content.
                    result = BlurKt.drawWithContent(base, drawCursor as Function1<*, *>)
                    composer.end(false)
                } else {
                    // Empty group for the no-caret case. Its different key means the remembered
                    // effect and draw lambda from the caret group are dropped when the caret goes
                    // away.
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                }
                composer.end(false)
                result
            }
            3 -> {
                // Snackbar entry: itemKey is this entry and currentKey is the one now being shown.
                // Only equal keys count as visible.
                val itemKey = captured0 as SnackbarHostState.SnackbarDataImpl
                val currentKey = captured1 as SnackbarHostState.SnackbarDataImpl
                val fadeState = captured2 as FadeInFadeOutState
                val description = captured3 as String
                val content = input as Function2<*, *, *>
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(content)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val isVisible = itemKey == currentKey
                    // Opacity uses the fast effects spec of the motion scheme, and scale further
                    // down uses the fast spatial spec.
                    val opacitySpec = CardKt.value(MotionSchemeKeyTokens.FastEffects, composer)
                    val finishChanged = composer.changed(itemKey) or composer.changedInstance(fadeState)
                    var onAnimationFinish = composer.rememberedValue()
                    if (finishChanged || onAnimationFinish === empty) {
                        // Finish callback bound to this entry and the fade state. A new entry or a
                        // new state object builds a new callback.
                        onAnimationFinish = `Recomposer$$ExternalSyntheticLambda6`(24, itemKey, fadeState)
                        composer.updateRememberedValue(onAnimationFinish)
                    }
                    val onFinish = onAnimationFinish as Function0<*>
                    var rememberedOpacity = composer.rememberedValue()
                    // Created only while the slot is empty, so the start value depends on
                    // isVisible at first composition only. A current entry starts at opacity 0 and
                    // one that is not starts at 1. Later visibility flips are handled by the
                    // launched effect.
                    if (rememberedOpacity === empty) {
                        rememberedOpacity = ArcSplineKt.`Animatable$default`(if (!isVisible) 1.0f else 0.0f)
                        composer.updateRememberedValue(rememberedOpacity)
                    }
                    val opacity = rememberedOpacity as Animatable<*, *>
                    val opacityChanged = composer.changedInstance(opacity) or composer.changed(isVisible) or
                        composer.changedInstance(opacitySpec) or composer.changed(onFinish)
                    var animateOpacity = composer.rememberedValue()
                    if (opacityChanged || animateOpacity === empty) {
                        // Animation block for opacity, given the animatable, target visibility,
                        // spec and finish callback. The effect below relaunches it whenever
                        // isVisible flips.
                        animateOpacity = `NewsSearchModel$search$2`(opacity, isVisible, opacitySpec, onFinish, null)
                        composer.updateRememberedValue(animateOpacity)
                    }
                    EffectsKt.LaunchedEffect(composer, isVisible, animateOpacity as Function2<*, *, *>)
                    val opacityState = opacity.internalState
                    val scaleSpec = CardKt.value(MotionSchemeKeyTokens.FastSpatial, composer)
                    var rememberedScale = composer.rememberedValue()
                    if (rememberedScale === empty) {
                        // Same first-composition rule for scale: a current entry starts at 0.8 and
                        // any other entry at 1.0.
                        rememberedScale = ArcSplineKt.`Animatable$default`(if (isVisible) 0.8f else 1.0f)
                        composer.updateRememberedValue(rememberedScale)
                    }
                    val scale = rememberedScale as Animatable<*, *>
                    val scaleChanged = composer.changedInstance(scale) or composer.changed(isVisible) or
                        composer.changedInstance(scaleSpec)
                    var animateScale = composer.rememberedValue()
                    if (scaleChanged || animateScale === empty) {
                        // Scale animation block, rebuilt when the animatable, the visibility or
                        // the spec changes, and relaunched by the effect keyed on isVisible.
                        animateScale = `NewsScreenModel$load$2`(1, scale, scaleSpec, null, isVisible)
                        composer.updateRememberedValue(animateScale)
                    }
                    EffectsKt.LaunchedEffect(composer, isVisible, animateScale as Function2<*, *, *>)
                    val scaleState = scale.internalState
                    // Both scale axes read the same animated value and alpha reads the opacity
                    // value. Reading the states during composition recomposes the entry on each
                    // animation frame.
                    val layerModifier = ColorKt.`graphicsLayer_Ap8cVGQ$default`(
                        (scaleState.`value$delegate`.value as Number).toFloat(),
                        (scaleState.`value$delegate`.value as Number).toFloat(),
                        (opacityState.`value$delegate`.value as Number).toFloat(),
                        0.0f,
                        null,
                        131064,
                    )
                    // Semantics are rebuilt when visibility, entry or description changes, and the
                    // block receives all three.
                    val semanticsChanged = composer.changed(isVisible) or composer.changed(itemKey) or
                        composer.changed(description)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsChanged || semanticsBlock === empty) {
                        semanticsBlock = `PagerKt$$ExternalSyntheticLambda1`(isVisible, description, itemKey, 2)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticsModifier = SemanticsModifierKt.semantics(
                        layerModifier,
                        false,
                        semanticsBlock as Function1<*, *>,
                    )
                    // Inline box: the measure policy, resolved locals, key hash and materialized
                    // modifier are written onto a reusable layout node before the content is
                    // emitted into it.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val keyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, semanticsModifier)
                    composer.startReusableNode()
                    // A node is created on first insertion. On recomposition the existing node is
                    // reused and only its changed properties are set.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash, which avoids a redundant set on every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        `LazyItemScope$_CC`.m(keyHash, composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // content runs through this helper with the flags masked to its own parameter
                    // bits, so it can skip when the lambda instance is unchanged.
                    `LazyItemScope$_CC`.m(changed and 0xe, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Sources filter body: shows an empty message or the filter list inside the
                // scaffold padding.
                val state = captured0 as SourcesFilterScreenModel.State.Success
                val onClickLanguage = captured1 as Function1<*, *>
                val onClickSource = captured2 as Function1<*, *>
                val onToggleSource = captured3 as Function2<*, *, *>
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // An empty item list shows the empty-screen message padded by the scaffold.
                    // Any items go to SourcesFilterContent with all three callbacks.
                    if (state.items.isEmpty()) {
                        composer.startReplaceGroup(2062012281)
                        EmptyScreenKt.EmptyScreen(
                            R.string.source_filter_empty_screen,
                            OffsetKt.padding(modifier, paddingValues),
                            null,
                            composer,
                            0,
                            4,
                        )
                        composer.end(false)
                    } else {
                        // The list branch opens and closes an empty group with its own key before
                        // emitting. This keeps the empty and filled states in separate slots when
                        // the list switches between them.
                        composer.startReplaceGroup(2062208325)
                        composer.end(false)
                        // Only the padding's change bits are forwarded, masked to that argument.
                        SourcesFilterScreenKt.SourcesFilterContent(
                            paddingValues,
                            state,
                            onClickLanguage,
                            onClickSource,
                            onToggleSource,
                            composer,
                            changed and 0xe,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // Source category body: like the filter branch, but it lists categories with a
                // shared list state for scrolling.
                val state = captured0 as SourceCategoryScreenState.Success
                val lazyListState = captured1 as LazyListState
                val onClickRename = captured2 as Function1<*, *>
                val onClickDelete = captured3 as Function1<*, *>
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // No categories shows the empty message in the scaffold padding. Otherwise the
                    // list is drawn with rename and delete callbacks.
                    if (state.categories.isEmpty()) {
                        composer.startReplaceGroup(-1628920262)
                        EmptyScreenKt.EmptyScreen(
                            R.string.no_source_categories,
                            OffsetKt.padding(modifier, paddingValues),
                            null,
                            composer,
                            0,
                            4,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1628742477)
                        composer.end(false)
                        // The content padding is the scaffold padding, plus the shared small top
                        // padding, plus a PaddingValues built from 16 and 0, added in that order
                        // with the composer.
                        SourceCategoryContentKt.SourceCategoryContent(
                            state.categories,
                            lazyListState,
                            PaddingValuesKt.plus(
                                PaddingValuesKt.plus(paddingValues, ConstantsKt.topSmallPaddingValues, composer),
                                OffsetKt.`PaddingValues_YgX7TsA$default`(16.0f, 0.0f, 2),
                                composer,
                            ),
                            onClickRename,
                            onClickDelete,
                            composer,
                            0,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // One reorderable category row: a drag handle, the name, then rename and delete
            // buttons.
            6 -> {
                val onRename = captured1 as Function0<*>
                val itemScope = captured0 as ReorderableCollectionItemScopeImpl
                val category = captured3 as Category
                val onDelete = captured2 as Function0<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The whole full-width row is clickable and calls onRename, so tapping
                    // anywhere outside the buttons renames too.
                    val clickableRow = ClickableKt.`clickable_oSLSa3U$default`(
                        SizeKt.fillMaxWidth(modifier, 1.0f),
                        false,
                        null,
                        null,
                        onRename,
                        15,
                    )
                    // Padding is applied after clickable, so the touch area covers the padded
                    // space as well.
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_VpY3zN4$default`(clickableRow, 0.0f, 8.0f, 1),
                        8.0f,
                        0.0f,
                        16.0f,
                        0.0f,
                        10,
                    )
                    // Children are placed start to end and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48,
                    )
                    val keyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XOR of its halves. For example,
                    // 0x0000000100000002 becomes 0x0000000100000003 after the XOR, whose low 32
                    // bits give 3.
                    val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    // The modifier is set last, after the policy, locals and key hash are on the
                    // node.
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The drag handle icon is built once and cached.
                    var dragHandle = ChangeList._dragHandle
                    // Only the first row to compose builds the vector. Every later row reads the
                    // stored ImageVector.
                    if (dragHandle == null) {
                        // A 24 by 24 canvas on a 24 by 24 viewport, so path coordinates map one to
                        // one onto the icon size.
                        val builder = ImageVector.Builder(
                            "Outlined.DragHandle",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // First bar: starts at (20,9), runs left to x 4, down 2 to y 11, right 16
                        // back to x 20, then up to y 9. That makes a 16 by 2 rectangle.
                        path.moveTo(20.0f, 9.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineTo(9.0f)
                        path.close()
                        // Second bar: from (4,15) right to x 20, up 2 to y 13, left to x 4, down
                        // to y 15. The result is two bars with a gap between y 11 and y 13.
                        path.moveTo(4.0f, 15.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        // Both bars go into one path, filled with the solid black brush at full
                        // alpha.
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder,
                            path._nodes,
                            0,
                            fill,
                            null,
                            1.0f,
                            0,
                            2,
                            14336,
                        )
                        dragHandle = builder.build()
                        ChangeList._dragHandle = dragHandle
                    }
                    // The handle gets 16 padding, widening the area that receives the drag press.
                    val handleModifier = OffsetKt.padding_3ABfNKs(modifier, 16.0f)
                    // The reorder gesture, built from the item scope and
                    // DragGestureDetector.Press, is attached only to the handle icon. The rest of
                    // the row keeps its click. The icon has no content description.
                    IconKt.Icon_ww6aTOc_2(
                        dragHandle,
                        null,
                        AbsoluteAlignment.`composed$default`(
                            handleModifier,
                            `AnimatedContentKt$AnimatedContent$6$1$5`(
                                1,
                                itemScope,
                                DragGestureDetector.Press,
                                `ReorderableLazyCollectionState$findTargetItem$1`.`INSTANCE$1`,
                                `Scroller$ScrollInfo$Companion$Null$1`.`INSTANCE$1`,
                            ),
                        ),
                        0L,
                        composer,
                        48,
                        8,
                    )
                    // The name takes the remaining width through a filling weight of 1, which
                    // pushes the two buttons to the row's end.
                    TextKt.Text_Nvy7gAk(
                        category.name,
                        LayoutWeightElement(1.0f, true),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262140,
                    )
                    // Rename button with a fixed icon content. It calls the same onRename as the
                    // row click.
                    CardKt.IconButton(
                        onRename,
                        null,
                        false,
                        null,
                        null,
                        `ComposableSingletons$CategoryListItemKt`.`_lambda$_1712590616`,
                        composer,
                        1572864,
                        62,
                    )
                    // Delete button, which calls onDelete with no confirmation step in this body.
                    CardKt.IconButton(
                        onDelete,
                        null,
                        false,
                        null,
                        null,
                        `ComposableSingletons$CategoryListItemKt`.`lambda$1807627281`,
                        composer,
                        1572864,
                        62,
                    )
                    // Closes the row node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                // Worker info body: a scrollable list of enqueued, finished and running work read
                // from three states.
                val screen = captured0 as WorkerInfoScreen
                val enqueued = captured3 as State<*>
                val finished = captured1 as State<*>
                val running = captured2 as State<*>
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Adds a PaddingValues built from 16 and 0 to the scaffold padding for the
                    // list content.
                    val contentPadding = PaddingValuesKt.plus(
                        paddingValues,
                        OffsetKt.`PaddingValues_YgX7TsA$default`(16.0f, 0.0f, 2),
                        composer,
                    )
                    // The scroll state is remembered by the composer, so the position survives
                    // recomposition.
                    val scrollModifier = ImageKt.`scroll$default`(
                        modifier,
                        ImageKt.rememberScrollState(composer),
                        false,
                    )
                    // The list content lambda is rebuilt when the screen instance or any of the
                    // three states changes, so new items reach LazyColumn.
                    val listChanged = composer.changedInstance(screen) or composer.changed(enqueued) or
                        composer.changed(finished) or composer.changed(running)
                    var listContent = composer.rememberedValue()
                    if (listChanged || listContent === empty) {
                        listContent = `AlertsScreenKt$$ExternalSyntheticLambda11`(12, screen, enqueued, finished, running)
                        composer.updateRememberedValue(listContent)
                    }
                    // The list is laid out with the padded content and the remembered item
                    // builder. The other arguments are left at their defaults.
                    CoroutineDebuggingKt.LazyColumn(
                        scrollModifier,
                        null,
                        contentPadding,
                        null,
                        null,
                        null,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        0,
                        506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // App bar action for a crash or info screen: one copy-to-clipboard button.
                val context = captured0 as Context
                val firstPart = captured3 as State<*>
                val secondPart = captured1 as State<*>
                val thirdPart = captured2 as State<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The label comes from resources through the composer, so it follows the
                    // current locale.
                    val copyLabel = LocalizeKt.stringResource(composer, R.string.action_copy_to_clipboard)
                    val contentCopy = CoroutineDebuggingKt.getContentCopy()
                    val copyChanged = composer.changedInstance(context) or composer.changed(firstPart) or
                        composer.changed(secondPart) or composer.changed(thirdPart)
                    var onCopy = composer.rememberedValue()
                    if (copyChanged || onCopy === empty) {
                        // Copy callback over the context and the three states. It is replaced when
                        // any of them changes, so it copies their current values.
                        val copyAction = `GarbenexCrashScreenKt$$ExternalSyntheticLambda0`(
                            5,
                            context,
                            firstPart,
                            secondPart,
                            thirdPart,
                        )
                        composer.updateRememberedValue(copyAction)
                        onCopy = copyAction
                    }
                    // A single copy action with the localized label and copy icon, wrapped in a
                    // persistent list for AppBarActions.
                    val actions = arrayOf(AppBar.Action(copyLabel, contentCopy, null, onCopy as Function0<*>, 20))
                    AppBarKt.AppBarActions(SmallPersistentVector.EMPTY.addAll_2(actions.asList()), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Deep link body: waits for the lookup, then hands off to search, the manga page
                // or the reader.
                val navigator = captured0 as Navigator
                val screen = captured1 as DeepLinkScreen
                val context = captured2 as Context
                val state = captured3 as State<*>
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The state value is read during composition, so each state change reruns this
                    // branch.
                    val current = state.value as DeepLinkScreenModel.State
                    if (current is DeepLinkScreenModel.State.Loading) {
                        composer.startReplaceGroup(1863020251)
                        // While loading, a full loading screen fills the scaffold padding.
                        LoadingScreenKt.LoadingScreen(0, 0, composer, OffsetKt.padding(modifier, paddingValues))
                        composer.end(false)
                    } else if (current is DeepLinkScreenModel.State.NoResults) {
                        composer.startReplaceGroup(1863165486)
                        composer.end(false)
                        // With no results, the deep link screen is replaced by a search screen for
                        // the query it carried.
                        navigator.replace(GarbenexSearchScreen(screen.query, null, 2))
                    } else {
                        // Any state other than Loading, NoResults or Result ends composition with
                        // a throw.
                        if (current !is DeepLinkScreenModel.State.Result) {
                            throw `LazyItemScope$_CC`.m(composer, -355545818, false)
                        }
                        composer.startReplaceGroup(1863339551)
                        composer.end(false)
                        // Re-reads the state value as a Result to get the chapter and manga.
                        val result = state.value as DeepLinkScreenModel.State.Result
                        val chapterId = result.chapterId
                        val mangaId = result.manga.id
                        // Without a chapter, the manga page replaces the deep link screen. With
                        // one, the screen is popped and the reader opens for that manga and
                        // chapter as a separate activity.
                        if (chapterId == null) {
                            navigator.replace(MangaScreen(mangaId, true))
                        } else {
                            navigator.pop()
                            context.startActivity(
                                ReaderActivity.Companion.`newIntent$default`(
                                    ReaderActivity.Companion_3,
                                    context,
                                    mangaId,
                                    chapterId,
                                ),
                            )
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Download queue body: an empty message, or a hosted Android view inside a
                // nested-scroll box.
                val nestedScrollConnection = captured0 as `DownloadQueueScreen$Content$nestedScrollConnection$1$1`
                val downloads = captured3 as State<*>
                val model = captured1 as DownloadQueueScreenModel
                val scope = captured2 as CoroutineScope
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The downloads State holds a List. When it is empty, only the no-downloads
                    // message is shown.
                    if ((downloads.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(524354236)
                        EmptyScreenKt.EmptyScreen(
                            R.string.information_no_downloads,
                            OffsetKt.padding(modifier, paddingValues),
                            null,
                            composer,
                            0,
                            4,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(524571422)
                        composer.end(false)
                        // Padding is turned into whole pixels for the view, with start and end
                        // resolved by layout direction. For example, 16 dp at density 2.625 is 42
                        // px, and 7 dp at 1.5 is 10.5, which roundToInt makes 11.
                        val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                        val direction = composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                        val left = density.toPx_0680j_4(paddingValues.calculateLeftPadding_u2uoSUM(direction))
                            .roundToInt()
                        val top = density.toPx_0680j_4(paddingValues.calculateTopPadding_D9Ej5fM()).roundToInt()
                        val right = density.toPx_0680j_4(paddingValues.calculateRightPadding_u2uoSUM(direction))
                            .roundToInt()
                        val bottom = density.toPx_0680j_4(paddingValues.calculateBottomPadding_D9Ej5fM()).roundToInt()
                        // Nested scroll events from inside the box go to the captured connection,
                        // with no dispatcher.
                        val scrollModifier = NestedScrollModifierKt.nestedScroll(modifier, nestedScrollConnection, null)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                        val keyHashCode = composer.compositeKeyHashCode
                        val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                        val locals = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, scrollModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        val viewModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                        // The view factory depends only on the model and the scope. Padding and
                        // list changes reach the view through update, not through factory.
                        val factoryChanged = composer.changedInstance(model) or composer.changedInstance(scope)
                        var factory = composer.rememberedValue()
                        if (factoryChanged || factory === empty) {
                            factory = `DownloadQueueScreen$$ExternalSyntheticLambda5`(model, scope)
                            composer.updateRememberedValue(factory)
                        }
                        val viewFactory = factory as Function1<*, *>
                        // Any change in pixel padding, the model or the downloads state builds a
                        // new update lambda, which is then applied to the view.
                        val updateChanged = composer.changedInstance(model) or composer.changed(left) or
                            composer.changed(top) or composer.changed(right) or
                            composer.changed(bottom) or composer.changed(downloads)
                        var update = composer.rememberedValue()
                        if (updateChanged || update === empty) {
                            update = `DownloadQueueScreen$$ExternalSyntheticLambda6`(
                                model,
                                left,
                                top,
                                right,
                                bottom,
                                downloads,
                            )
                            composer.updateRememberedValue(update)
                        }
                        // The view fills the width. The 48 in the flags reports the modifier as
                        // unchanged to AndroidView.
                        AndroidView_androidKt.AndroidView(
                            viewFactory,
                            viewModifier,
                            update as Function1<*, *>,
                            composer,
                            48,
                            0,
                        )
                        // Closes the box node opened above.
                        composer.end(true)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                // Notification settings body: a list whose content depends on whether the OS
                // permission is granted.
                val primer = captured0 as PermissionPrimer
                val requestState = captured1 as MutableState<*>
                val model = captured2 as NotificationSettingsModel
                val toggleState = captured3 as MutableState<*>
                val paddingValues = input as PaddingValues
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Any OS status other than GRANTED counts as needing permission, and that flag
                    // is passed to the list content.
                    val needsPermission = primer.os != OsPermission.GRANTED
                    val listModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    // Top and bottom extend the scaffold's padding, while start and end stay 0.
                    // For example, a top of 64 becomes 72 and a bottom of 0 becomes 24.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(
                        0.0f,
                        paddingValues.calculateTopPadding_D9Ej5fM() + 8.0f,
                        0.0f,
                        paddingValues.calculateBottomPadding_D9Ej5fM() + 24.0f,
                        5,
                    )
                    val listChanged = composer.changed(primer) or composer.changed(requestState) or
                        composer.changed(needsPermission) or composer.changedInstance(model)
                    var listContent = composer.rememberedValue()
                    if (listChanged || listContent === empty) {
                        // The list content receives the primer, both mutable states, the model and
                        // the permission flag.
                        listContent = `MenuKt$$ExternalSyntheticLambda2`(
                            2,
                            primer,
                            requestState,
                            model,
                            toggleState,
                            needsPermission,
                        )
                        composer.updateRememberedValue(listContent)
                    }
                    // The list fills the width with the adjusted padding and the remembered item
                    // builder.
                    CoroutineDebuggingKt.LazyColumn(
                        listModifier,
                        null,
                        contentPadding,
                        null,
                        null,
                        null,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        6,
                        506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val article = captured0 as ArticleDto
                val listState = captured3 as LazyListState
                val onBack = captured1 as Function0<*>
                val onShare = captured2 as Function0<*>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Article lead with the scroll state, back and share actions. It is skipped
                    // when the flags report nothing changed.
                    ArticleScreenKt.ArticleLead(article, listState, onBack, onShare, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Closed vote round: shows the round's results body with one action callback.
                val round = captured0 as RoundDto
                val scope = captured1 as CoroutineScope
                val context = captured2 as Context
                val navigator = captured3 as Navigator
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The action callback is rebuilt when the scope, context or navigator instance
                    // changes, so it always launches and navigates with the current ones.
                    val actionChanged = composer.changedInstance(scope) or composer.changedInstance(context) or
                        composer.changedInstance(navigator)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === empty) {
                        onAction = `VoteRoundScreen$$ExternalSyntheticLambda29`(scope, context, navigator, 1)
                        composer.updateRememberedValue(onAction)
                    }
                    // The round itself is not a key of the callback. It goes straight to
                    // ClosedRoundBody, which draws the results.
                    VoteResultsKt.ClosedRoundBody(round, onAction as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
