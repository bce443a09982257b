/*
 * Runs one of four composable bodies, picked by a case number fixed by whichever constructor built
 * the instance, with a Composer and changed flags as its two arguments. Each public constructor
 * packs its arguments into the same seven untyped slots, and invoke casts them back for its case,
 * so a slot's name only describes its use in case 0. Case 0 shows either the placeholder title
 * content or a single search text field that submits on Enter or on the keyboard search action.
 * Cases 1 to 3 hand the unpacked slots to HistoryScreen, AutoCompleteItem and GarbenexSearchBar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import eu.kanade.presentation.history.HistoryScreen
import eu.kanade.tachiyomi.ui.browse.source.browse.AutoCompleteItem
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import ir.garbenex.crash.`GarbenexCrashScreenKt$$ExternalSyntheticLambda0`
import ir.garbenex.news.`ArticleBodyKt$$ExternalSyntheticLambda4`
import ir.garbenex.ui.search.GarbenexSearchBar
import ir.garbenex.vote.`VoteResultsKt$$ExternalSyntheticLambda0`
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.core.util.clearFocusOnSoftKeyboardHide
import tachiyomi.presentation.core.util.runOnEnterKeyPressed
import tachiyomi.presentation.core.util.showSoftKeyboard

/**
 * Slot order matters: each constructor and its branch in invoke must agree on which slot holds
 * which argument, or the casts fail at runtime.
 */
@Suppress("UNCHECKED_CAST")
class AppBarLambda20 private constructor(
    private val classId: Int,
    private val query: Any?,
    private val placeholder: Any?,
    private val onChange: Function1<*, *>,
    private val focusRequester: Any?,
    private val onValueChange: Any?,
    private val visualTransformation: Any?,
    private val interactionSource: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Case 1: onPairAction goes into the focusRequester slot and onItemAction into onValueChange,
     * and invoke reads them back so HistoryScreen gets onChange, onItemAction, onPairAction,
     * onOtherAction, onLastAction in that order; flags is ignored.
     */
    constructor(
        state: HistoryScreenModel.State,
        snackbarHostState: SnackbarHostState,
        onChange: Function1<*, *>,
        onItemAction: Function1<*, *>,
        onPairAction: Function2<*, *, *>,
        onOtherAction: Function1<*, *>,
        onLastAction: Function1<*, *>,
        flags: Int,
    ) : this(1, state, snackbarHostState, onChange, onPairAction, onItemAction, onOtherAction, onLastAction)

    /**
     * Case 0: each argument lands in the slot of the same name.
     */
    constructor(
        query: String?,
        placeholder: ComposableLambda,
        onChange: Function1<*, *>,
        focusRequester: FocusRequester,
        onValueChange: Function1<*, *>,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
    ) : this(0, query, placeholder, onChange, focusRequester, onValueChange, visualTransformation, interactionSource)

    /**
     * Case 3: onClear is kept in the placeholder slot, onBack in visualTransformation and modifier
     * in interactionSource, and flags is ignored.
     */
    constructor(
        query: String,
        onChange: Function1<*, *>,
        onClear: Function0<*>,
        onValueChange: Function1<*, *>,
        onBack: Function0<*>,
        focusRequester: FocusRequester,
        modifier: Modifier,
        flags: Int,
    ) : this(3, query, onClear, onChange, focusRequester, onValueChange, onBack, modifier)

    /**
     * Case 2: the lists and label are spread over unrelated slots and reassembled in the order
     * text, firstList, label, secondList, thirdList, fourthList, onChange.
     */
    constructor(
        text: String,
        firstList: ImmutableList<*>,
        label: String,
        secondList: ImmutableList<*>,
        thirdList: ImmutableList<*>,
        fourthList: ImmutableList<*>,
        onChange: Function1<*, *>,
        flags: Int,
    ) : this(2, text, firstList, onChange, secondList, label, thirdList, fourthList)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val text = query as String?
                val emptyContent = placeholder as ComposableLambda
                val requester = focusRequester as FocusRequester
                val onTextChange = onValueChange as (String) -> Unit
                val transformation = visualTransformation as VisualTransformation
                val source = interactionSource as MutableInteractionSource
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the body unless the changed flags report no change and the composer is
                // skipping; otherwise skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Without a query the regular title content is shown instead of the search field
                    if (text == null) {
                        // Each branch opens its own replace group, so switching the query between
                        // null and a string swaps the slot contents instead of misreading them.
                        composer.startReplaceGroup(-1347777538)
                        emptyContent.invoke(composer, 0)
                        composer.endReplaceGroup()
                        return Unit
                    }
                    composer.startReplaceGroup(-1347750630)
                    composer.endReplaceGroup()
                    val keyboardController = composer.consume(LocalSoftwareKeyboardController)
                    val focusManager = composer.consume(LocalFocusManager)
                    // The submit callback is remembered and rebuilt only when the text, onChange,
                    // focus manager or keyboard controller changes, so an unchanged field keeps
                    // the same lambda instance.
                    val invalid = composer.changed(text) or composer.changed(onChange) or
                        composer.changedInstance(focusManager) or composer.changed(keyboardController)
                    var onSubmit = composer.rememberedValue()
                    if (invalid || onSubmit === Composer.Empty) {
                        onSubmit = `GarbenexCrashScreenKt$$ExternalSyntheticLambda0`(text, onChange, focusManager, keyboardController)
                        composer.updateRememberedValue(onSubmit)
                    }
                    val submit = onSubmit as () -> Unit
                    val modifier = Modifier.fillMaxWidth(1f).focusRequester(requester).runOnEnterKeyPressed(submit)
                    // The keyboard is only opened automatically when the field starts out empty
                    var showKeyboard = composer.rememberedValue()
                    // Stored once on first composition: opening with "" gives true and opening
                    // with "abc" gives false, and later typing never changes it.
                    if (showKeyboard === Composer.Empty) {
                        showKeyboard = text.isEmpty()
                        composer.updateRememberedValue(showKeyboard)
                    }
                    val fieldModifier = modifier.showSoftKeyboard(showKeyboard as Boolean).clearFocusOnSoftKeyboardHide(null)
                    val titleMedium = composer.consume(LocalTypography).titleMedium
                    val onBackground = composer.consume(LocalColorScheme).onBackground
                    // Text uses the theme's titleMedium in the onBackground color, overridden to
                    // 18sp and normal weight.
                    val style = titleMedium.copy(
                        color = onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // The IME search key runs the same submit callback as Enter; its wrapper is
                    // remembered against submit, so it is rebuilt only when submit itself is.
                    val options = KeyboardOptions(imeAction = ImeAction.Search)
                    val changedSubmit = composer.changed(submit)
                    var onSearch = composer.rememberedValue()
                    if (changedSubmit || onSearch === Composer.Empty) {
                        onSearch = `VoteResultsKt$$ExternalSyntheticLambda0`(submit, 10)
                        composer.updateRememberedValue(onSearch)
                    }
                    // The decoration box is a remembered composable built from the current text,
                    // transformation and interaction source, and the cursor takes the onBackground
                    // color.
                    BasicTextField(
                        text,
                        onTextChange,
                        fieldModifier,
                        false,
                        false,
                        style,
                        options,
                        KeyboardActions(onSearch = onSearch as KeyboardActionScope.() -> Unit),
                        true,
                        0,
                        0,
                        transformation,
                        null,
                        source,
                        SolidColor(composer.consume(LocalColorScheme).onBackground),
                        rememberComposableLambda(
                            -824426901,
                            `ArticleBodyKt$$ExternalSyntheticLambda4`(text, 5, transformation, source),
                            composer,
                        ),
                        composer,
                        102236160,
                        196608,
                        5656,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The received flags are only cast; HistoryScreen is called with a fixed changed value
            // of updateChangedFlags(1).
            1 -> {
                p2 as Int
                HistoryScreen(
                    query as HistoryScreenModel.State,
                    placeholder as SnackbarHostState,
                    onChange as (Any?) -> Unit,
                    onValueChange as (Any?) -> Unit,
                    focusRequester as (Any?, Any?) -> Unit,
                    visualTransformation as (Any?) -> Unit,
                    interactionSource as (Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
            }
            // Casts back the case 2 slots; here onValueChange holds the label string, not a
            // callback.
            2 -> {
                p2 as Int
                AutoCompleteItem(
                    query as String,
                    placeholder as ImmutableList<Nothing>,
                    onValueChange as String,
                    focusRequester as ImmutableList<Nothing>,
                    visualTransformation as ImmutableList<Nothing>,
                    interactionSource as ImmutableList<Nothing>,
                    onChange as (Any?) -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
            }
            else -> {
                // Restores the case 3 arguments, with the placeholder and visualTransformation
                // slots holding the clear and back callbacks.
                p2 as Int
                GarbenexSearchBar(
                    query as String,
                    onChange as (Any?) -> Unit,
                    placeholder as () -> Unit,
                    onValueChange as (Any?) -> Unit,
                    visualTransformation as () -> Unit,
                    focusRequester as FocusRequester,
                    interactionSource as Modifier,
                    p1 as Composer,
                    updateChangedFlags(196609),
                )
            }
        }
        // Every case ends by returning Unit, as does the early return when no query is shown.
        return Unit
    }
}
