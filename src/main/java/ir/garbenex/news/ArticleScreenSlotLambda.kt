/*
 * Holds one captured pair of values and a numeric selector, and runs one of sixteen bodies picked
 * by that selector when the three-argument function is invoked. Every body except case 14 is
 * composable slot content: it takes the composer from p2 and the change bitmask from p3, asks the
 * composer whether it must run, and then either calls a UI function with the captured values or
 * skips to the end of its group. Case 14 is not UI code and forwards an undelivered coroutine
 * element to a handler. The selector and the types of value0 and value1 must match, or the casts
 * in the chosen body throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.feedback.Chip
import ir.garbenex.onboarding.ObChoiceChip
import ir.garbenex.onboarding.OnboardingModel
import ir.garbenex.onboarding.OnboardingModel.State as OnboardingState
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.subscription.CheckoutErrorLine
import ir.garbenex.subscription.SubscriptionDto
import ir.garbenex.subscription.SupporterActions
import ir.garbenex.subscription.SupporterExpiringBanner
import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.supporter.SupporterWallRow
import ir.garbenex.ui.profile.ProfileActions
import ir.garbenex.ui.profile.ProfileSupporter
import ir.garbenex.ui.profile.SupporterStatusRow
import ir.garbenex.ui.search.GarbenexSearchUiState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.callUndeliveredElement

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/**
 * classId chooses the body. value0 and value1 are the two captured inputs of that body, and their
 * types differ per case. What p1, p2 and p3 mean also depends on the case: usually p1 is the scope
 * or receiver, p2 the composer and p3 the change flags.
 */
class ArticleScreenSlotLambda(
    private val classId: Int,
    private val value0: Any?,
    private val value1: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty marks a remember slot that has never been written, so each remember block
        // below rebuilds its lambda when it sees it as well as when its inputs change.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val dto = value0 as ArticleDto
                val onClick = value1 as () -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The first argument is false only when bits 0 and 4 of changed equal exactly 16.
                // For example, changed=16 may skip, while changed=17 or changed=0 must run. The
                // low bit is also passed on its own. When the body does not run, skipToGroupEnd
                // keeps the group's earlier output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // onClick comes already captured, so it is passed straight through without a
                    // remember step. The trailing 0 gives SourceCard no change information.
                    SourceCard(dto, onClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val options = value0 as List<Pair<String, String>>
                val selectedState = value1 as MutableState<String>
                p1 as FlowRowScopeInstance
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each pair is (label, value). A chip counts as selected when the shared state
                    // holds its value. For example, with state "tech", the pair ("Tech","tech") is
                    // selected and ("All","all") is not.
                    for ((chipLabel, chipValue) in options) {
                        val selected = selectedState.value == chipValue
                        // Each pass of the loop reads the next remember slot in order, so every
                        // chip keeps its own click lambda across recompositions as long as the
                        // list order stays the same.
                        val valueChanged = composer.changed(chipValue)
                        var onClick = composer.rememberedValue()
                        if (valueChanged || onClick === empty) {
                            // Writing the MutableState triggers recomposition of the places that
                            // read it, which moves the selected marker to the clicked chip.
                            onClick = { selectedState.value = chipValue }
                            composer.updateRememberedValue(onClick)
                        }
                        Chip(chipLabel, selected, onClick as () -> Unit, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scheme = value0 as ColorScheme
                val searchState = value1 as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The total is read from the state inside composition, so the count text
                    // follows changes to the search state. The number is converted with
                    // toPersianDigits before it goes into the resource format.
                    val text = stringResource(
                        R.string.news_search_results_count,
                        arrayOf<Any?>(toPersianDigits((searchState.value as NewsSearchState).total)),
                        composer,
                    )
                    // Padding order is start 16, top 12, end 16, bottom 4. The label is 12sp and
                    // uses the scheme's onSurfaceVariant colour.
                    TextKt.Text_Nvy7gAk(
                        text,
                        Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp),
                        scheme.onSurfaceVariant,
                        12.sp,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 24576, 0, 262120,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val model = value0 as NewsSearchModel
                val searchState = value1 as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The current page is the key of the effect below. Each new page value cancels
                    // the running effect and launches model.load() again.
                    val currentPage = (searchState.value as NewsSearchState).page
                    val modelChanged = composer.changedInstance(model)
                    var effect = composer.rememberedValue()
                    // The suspend lambda is rebuilt only when a different model instance arrives
                    // or the slot is empty, so the effect always calls load on the current model.
                    if (modelChanged || effect === empty) {
                        val loadPage: suspend CoroutineScope.() -> Unit = { model.load() }
                        effect = loadPage
                        composer.updateRememberedValue(effect)
                    }
                    EffectsKt.LaunchedEffect(composer, currentPage, effect as suspend CoroutineScope.() -> Unit)
                    // A fixed 48dp full-width box is the visible part of this slot. The load runs
                    // as a side effect of the slot being composed, not of a click.
                    BoxKt.Box(Modifier.fillMaxWidth(1f).height(48.dp), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val uiState = value0 as NewsUiState
                val onLoadMore = value1 as () -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This works like case 3, but the page comes from the captured NewsUiState and
                    // the loading goes through the given callback instead of a model.
                    val currentPage = uiState.page
                    val callbackChanged = composer.changed(onLoadMore)
                    var effect = composer.rememberedValue()
                    if (callbackChanged || effect === empty) {
                        val loadMore: suspend CoroutineScope.() -> Unit = { onLoadMore() }
                        effect = loadMore
                        composer.updateRememberedValue(effect)
                    }
                    EffectsKt.LaunchedEffect(composer, currentPage, effect as suspend CoroutineScope.() -> Unit)
                    BoxKt.Box(Modifier.fillMaxWidth(1f).height(48.dp), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val uiState = value0 as NewsUiState
                val onChipSelected = value1 as (String) -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Only chipKey and the selection callback are forwarded. ChipRow handles the
                    // chip layout and the selection.
                    ChipRow(uiState.chipKey, onChipSelected, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val dto = value0 as ArticleDto
                val onOpen = value1 as (ArticleDto) -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A non-short-circuit `or` makes both changed checks run every time, so each
                    // records its input in its own slot. With `||`, the dto check would be skipped
                    // whenever onOpen changed.
                    val inputsChanged = composer.changed(onOpen) or composer.changedInstance(dto)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === empty) {
                        // The lambda captures this dto, so a click opens the article shown on this
                        // card.
                        onClick = { onOpen(dto) }
                        composer.updateRememberedValue(onClick)
                    }
                    FeaturedCard(dto, onClick as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val state = value0 as OnboardingState
                val model = value1 as OnboardingModel
                p1 as FlowRowScopeInstance
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // There is one chip per genre in state order. A chip is selected when the
                    // picked set contains that genre's slug.
                    for (genre in state.genres) {
                        val name = genre.name
                        val selected = state.picked.contains(genre.slug)
                        // As in case 6, `or` keeps both comparisons running so their slots stay
                        // aligned for each genre in the loop.
                        val inputsChanged = composer.changedInstance(model) or composer.changedInstance(genre)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            // A click toggles this genre's slug in the model. The new picked set
                            // reaches the chips through the next state value.
                            onClick = { model.toggleGenre(genre.slug) }
                            composer.updateRememberedValue(onClick)
                        }
                        ObChoiceChip(name, selected, onClick as () -> Unit, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val subscription = value0 as SubscriptionDto
                val actions = value1 as SupporterActions
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // At least one day is always shown.
                    val daysRemaining = subscription.days_remaining
                    // With days_remaining 0 or -3 the banner gets 1, and with 5 it gets 5. The
                    // renew action comes from the captured actions.
                    SupporterExpiringBanner(
                        if (daysRemaining >= 1) daysRemaining else 1,
                        actions.onRenew,
                        Modifier.padding(horizontal = 16.dp),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val message = value0 as String
                val actions = value1 as SupporterActions
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The message is shown together with the dismiss action from the same actions
                    // object.
                    CheckoutErrorLine(message, actions.onDismissError, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val wall = value0 as SupporterWallDto
                val actions = value1 as SupporterActions
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The wall DTO is rendered with the open-wall action from the actions object.
                    SupporterWallRow(wall, actions.onOpenWall, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val items = value0 as List<*>
                val scheme = value1 as ColorScheme
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Only whether the list is empty matters here. The item contents are never
                    // read; an empty list picks the empty text and any other list picks the
                    // caption.
                    val text = stringResource(
                        composer,
                        if (items.isEmpty()) R.string.library_translating_empty else R.string.library_translating_caption,
                    )
                    // Padding is start 16, end 16 and bottom 8, with no top padding.
                    TextKt.Text_Nvy7gAk(
                        text,
                        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        scheme.onSurfaceVariant,
                        12.sp,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 24624, 0, 262120,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val supporter = value0 as ProfileSupporter
                val actions = value1 as ProfileActions
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The profile supporter data is shown with the supporter action from the
                    // profile actions.
                    SupporterStatusRow(supporter, actions.onSupporter, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val results = value0 as GarbenexSearchUiState.Results
                val onLoadMore = value1 as () -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Centered box holding either the spinner or the "load more" action.
                    val modifier = Modifier.fillMaxWidth(1f).padding(16.dp)
                    // The measure policy centres its child and does not propagate minimum
                    // constraints.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an Int by xoring its high and low
                    // halves. For example, 0x0000000100000002 becomes 2 xor 1 = 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // On first composition (inserting) a new layout node is created. On later
                    // passes the existing node is reused. This call must be matched by endNode at
                    // the end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The updaters push the measure policy, the composition locals and the
                    // modifier to the node. init_impl applies the key hash only when the node is
                    // first inserted.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The two branches use different replace-group keys, so switching between the
                    // spinner and the text replaces the group's content instead of matching slots
                    // across branches.
                    if (results.isLoading) {
                        composer.startReplaceGroup(578408435)
                        // A 24dp spinner with default colours and stroke is shown while results
                        // are loading.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            Modifier.size(24.dp),
                            0L, 0f, 0L, 0, 0f,
                            composer, 6, 62,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(578568612)
                        val text = stringResource(composer, R.string.garbenex_search_load_more)
                        val callbackChanged = composer.changed(onLoadMore)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt only when onLoadMore is no longer equal to
                        // the stored callback or the slot is empty.
                        if (callbackChanged || onClick === empty) {
                            onClick = { onLoadMore() }
                            composer.updateRememberedValue(onClick)
                        }
                        // Padding comes after clickable, so the 12dp padding is inside the touch
                        // area.
                        val textModifier = Modifier.clickable(onClick = onClick as () -> Unit).padding(12.dp)
                        // Unlike cases 2 and 11, the colour scheme here is read from the
                        // composition local instead of being captured, so the text follows the
                        // current theme's primary colour.
                        val primary = (composer.consume(LocalColorScheme) as ColorScheme).primary
                        TextKt.Text_Nvy7gAk(
                            text,
                            textModifier,
                            primary,
                            14.sp,
                            null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597440, 0, 262056,
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the node opened by startReusableNode, after its child content.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                // In this body p1 is a Throwable, p2 is not read and p3 is the coroutine context.
                // value1 is the element handed to the handler stored in value0.
                val onUndeliveredElement = value0 as (Any?) -> Unit
                p1 as Throwable
                val context = p3 as CoroutineContext
                // The element and the context are passed to callUndeliveredElement on the handler.
                // Nothing is rendered here.
                onUndeliveredElement.callUndeliveredElement(value1, context)
                return Unit
            }
            else -> {
                // This body runs for any classId not matched above. It draws the default slider
                // thumb with the captured interaction source and colours; p1 must be the
                // SliderState.
                val interactionSource = value0 as MutableInteractionSource
                val colors = value1 as SliderColors
                p1 as SliderState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    SliderDefaults.Thumb_9LiSoMs(interactionSource, null, colors, true, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
