/*
 * Holds captured values for several composable bodies and, when Compose calls it as a two-argument
 * function with a Composer and changed flags, runs the one chosen by classId. Each constructor
 * fixes classId and stores its arguments in the shared intArg, firstArg, flag, secondArg and
 * thirdArg fields, so every branch of invoke must cast those fields back to the types its own
 * constructor stored. Most ids pass their values straight to another composable. Id 1 builds a
 * column holding an optional label and a text field, and id 2 emits one Tab per category. A
 * separate constructor with classId -1 feeds Content, which draws a single text in a style chosen
 * by kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.vote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import eu.kanade.presentation.category.components.`ComposableSingletons$CategoryDialogsKt`
import eu.kanade.presentation.library.components.LeadingTab
import eu.kanade.presentation.manga.components.ChapterHeader
import eu.kanade.presentation.reader.ChapterText
import eu.kanade.tachiyomi.R
import ir.garbenex.alerts.FrequencyOption
import ir.garbenex.home.`CommunityCardKt$$ExternalSyntheticLambda12`
import ir.garbenex.news.`ArticleBodyKt$$ExternalSyntheticLambda1`
import ir.garbenex.news.`NewsComponentsKt$$ExternalSyntheticLambda2`
import ir.garbenex.news.`NewsSearchScreenKt$$ExternalSyntheticLambda2`
import ir.garbenex.ui.manga.NdSquareButton
import tachiyomi.domain.category.model.Category
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Several composable lambdas merged into one class; [classId] selects the body
 * that [invoke] runs with the captured values.
 */
@Suppress("UNCHECKED_CAST")
class VoteOpenRoundLambda : Function2<Any?, Any?, Any?> {

    /** Selects the lambda body run by [invoke]. */
    val classId: Int

    // Captured values; their meaning depends on classId.
    val intArg: Int
    /**
     * Holds a label, list, Modifier, nullable number or text depending on classId, so its static
     * type is Any? and each reader casts it.
     */
    val firstArg: Any?
    val flag: Boolean
    /**
     * Holds a click or select callback for every id except 5, where it holds the second string.
     */
    val secondArg: Any?
    val thirdArg: Any?

    constructor(
        value: Int,
        label: String,
        flag: Boolean,
        action: Function0<*>,
        secondAction: Function0<*>,
        changed: Int,
    ) {
        // The changed parameter is not stored for id 0, and invoke passes a constant 1 to
        // VoteSaveBar instead of intArg.
        classId = 0
        intArg = value
        firstArg = label
        this.flag = flag
        secondArg = action
        thirdArg = secondAction
    }

    /**
     * Id 1 keeps changed in intArg, and invoke later hands intArg to the trailing-icon lambda
     * together with flag and state.
     */
    constructor(label: String?, requester: FocusRequester, flag: Boolean, state: MutableState<*>, changed: Int) {
        classId = 1
        firstArg = label
        secondArg = requester
        this.flag = flag
        thirdArg = state
        intArg = changed
    }

    /**
     * For id 2, intArg is the index of the selected tab rather than a changed mask.
     */
    constructor(categories: List<*>, flag: Boolean, selectedIndex: Int, onSelect: Function1<*, *>, content: Function1<*, *>) {
        classId = 2
        firstArg = categories
        this.flag = flag
        intArg = selectedIndex
        secondArg = onSelect
        thirdArg = content
    }

    // Shared by ids 3 and 6, which capture the same shape of values.
    constructor(label: String, value: Any?, flag: Boolean, action: Function0<*>, changed: Int, classId: Int) {
        // The caller must pass 3 or 6. invoke treats thirdArg as a composable lambda for 3 and as
        // a description String for 6.
        this.classId = classId
        firstArg = label
        thirdArg = value
        this.flag = flag
        secondArg = action
        intArg = changed
    }

    /**
     * The number may be null and is cast back as Int? in invoke.
     */
    constructor(flag: Boolean, number: Int?, value: Int, action: Function0<*>, modifier: Modifier, changed: Int) {
        classId = 4
        this.flag = flag
        firstArg = number
        intArg = value
        secondArg = action
        thirdArg = modifier
    }

    constructor(first: String, second: String, third: String, flag: Boolean, changed: Int) {
        classId = 5
        firstArg = first
        secondArg = second
        thirdArg = third
        this.flag = flag
        intArg = changed
    }

    /**
     * Only ComposableLambdaImpl is accepted for content, because invoke casts thirdArg to that
     * exact class.
     */
    constructor(content: ComposableLambdaImpl, flag: Boolean, modifier: Modifier, action: Function0<*>, changed: Int) {
        classId = 7
        secondArg = action
        this.flag = flag
        firstArg = modifier
        thirdArg = content
        intArg = changed
    }

    constructor(icon: ImageVector, label: String, flag: Boolean, action: Function0<*>, changed: Int) {
        classId = 8
        thirdArg = icon
        firstArg = label
        this.flag = flag
        secondArg = action
        intArg = changed
    }

    /** Content blocks that each show a single [text]; [kind] selects the block. */
    private val text: String get() = firstArg as String
    private val kind: Int get() = intArg

    /**
     * Sets the fields that Content does not read to false and null. Content reads only text and
     * kind.
     */
    constructor(text: String, kind: Int) {
        classId = -1
        firstArg = text
        intArg = kind
        flag = false
        secondArg = null
        thirdArg = null
    }


    /**
     * p1 must be the Composer and p2 the Int changed mask. A wrong type throws ClassCastException
     * on the first two casts, and every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        when (classId) {
            0 -> {
                val label = firstArg as String
                val action = secondArg as () -> Unit
                val secondAction = thirdArg as () -> Unit
                // Wraps the captured values back into the VoteSaveBar call and ignores the changed
                // mask that invoke received.
                VoteSaveBar(intArg, label, flag, action, secondAction, composer, Updater.updateChangedFlags(1))
                return Unit
            }

            1 -> {
                val label = firstArg as String?
                val requester = secondArg as FocusRequester
                val state = thirdArg as MutableState<*>
                // Runs the body only when the low two bits of changed differ from 2 or the
                // composer's own check requires it. Otherwise skipToGroupEnd keeps the previous
                // output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Inlined Column layout node.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Folds the composite key hash into an Int. For example, 0x1_00000002 xor
                    // (0x1_00000002 ushr 32) = 0x1_00000003, and toInt keeps the low 32 bits, 3.
                    val keyHashCode = composer.compositeKeyHashCode
                    val compositeKeyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new node is created only while the composer is inserting. On recomposition
                    // useNode reuses the existing node, and the Updater calls that follow then set
                    // its measure policy, locals, key hash and modifier. endNode must close this
                    // node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).init(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Both branches open a replace group with a different key, so the slot layout
                    // stays consistent whether the label is present or absent.
                    if (label == null) {
                        composer.startReplaceGroup(1270626563)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1270626564)
                        Text(
                            label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 262142,
                        )
                        composer.endReplaceGroup()
                    }
                    val fieldModifier = Modifier.focusRequester(requester)
                    val value = state.value as String
                    // True only when the field's text is non-empty and flag is set. For example,
                    // "" gives false whatever flag is, and "a" with flag true gives true.
                    val inputActive = (state.value as String).isNotEmpty() && flag
                    // The change callback is built once, while the slot still holds
                    // Composer.Empty, and is reused on later compositions.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = `NewsSearchScreenKt$$ExternalSyntheticLambda2`(state, 13)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The trailing slot gets a remembered composable lambda that reads flag,
                    // intArg and the same state as the field.
                    val trailing = rememberComposableLambda(
                        -1860972459,
                        `CommunityCardKt$$ExternalSyntheticLambda12`(flag, intArg, state),
                        composer,
                    )
                    // The field shows the state's current String, calls the remembered callback on
                    // edits, and takes focus through requester.
                    OutlinedTextField(
                        value, onValueChange as Function1<*, *>, fieldModifier, false, false, null,
                        `ComposableSingletons$CategoryDialogsKt`.`lambda$342630472`, null, null, trailing, inputActive,
                        null, null, null, true, 0, 0, null, null, composer, 1572912, 12583296, 8245176,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                // Each list element must be a Category, or the cast inside the loop throws.
                val categories = firstArg as List<*>
                val onSelect = secondArg as Function1<*, *>
                val content = thirdArg as Function1<*, *>
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    categories.forEachIndexed { index, item ->
                        val category = item as Category
                        // A flag that is true deselects every tab. With flag false and intArg 2,
                        // only the tab at index 2 is selected, and an out-of-range intArg selects
                        // none.
                        val selected = !flag && intArg == index
                        // Uses or rather than || so that both changed calls run on every pass,
                        // which keeps the composer's slot reads in the same order. The click
                        // lambda is rebuilt when onSelect or index changes.
                        val invalid = composer.changed(onSelect) or composer.changed(index)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = `NewsComponentsKt$$ExternalSyntheticLambda2`(index, 1, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        // The tab content is a remembered lambda built from category and content,
                        // and onSurface from the current color scheme is passed as a color.
                        Tab(
                            selected,
                            onClick as () -> Unit,
                            null,
                            false,
                            rememberComposableLambda(
                                -129334507,
                                `ArticleBodyKt$$ExternalSyntheticLambda1`(9, category, content),
                                composer,
                            ),
                            0L,
                            composer.consume(LocalColorScheme).onSurface,
                            composer,
                            24576,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val label = firstArg as String
                val content = thirdArg as @Composable () -> Unit
                val action = secondArg as () -> Unit
                // Ids 3, 5, 6, 7 and 8 set the lowest bit of the stored mask before passing it
                // through updateChangedFlags.
                LeadingTab(label, content, flag, action, composer, Updater.updateChangedFlags(intArg or 1))
                return Unit
            }

            4 -> {
                // Stays nullable because constructor 4 accepts a null number.
                val number = firstArg as Int?
                val action = secondArg as () -> Unit
                val modifier = thirdArg as Modifier
                ChapterHeader(flag, number, intArg, action, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }

            5 -> {
                val first = firstArg as String
                val second = secondArg as String
                val third = thirdArg as String
                ChapterText(first, second, third, flag, composer, Updater.updateChangedFlags(intArg or 1))
                return Unit
            }

            6 -> {
                val label = firstArg as String
                // For id 6, thirdArg is read as a String description, while id 3 reads the same
                // field as a composable.
                val description = thirdArg as String
                val action = secondArg as () -> Unit
                FrequencyOption(label, description, flag, action, composer, Updater.updateChangedFlags(intArg or 1))
                return Unit
            }

            7 -> {
                val action = secondArg as () -> Unit
                val modifier = firstArg as Modifier
                val content = thirdArg as ComposableLambdaImpl
                // NdSquareButton takes the changed flags and composer first, then content,
                // modifier, action and flag, unlike the other calls here.
                NdSquareButton(Updater.updateChangedFlags(intArg or 1), composer, content, modifier, action, flag)
                return Unit
            }

            else -> {
                // Every classId not matched above lands here, so each must have stored an
                // ImageVector, a String and a callback in these fields.
                val icon = thirdArg as ImageVector
                val label = firstArg as String
                val action = secondArg as () -> Unit
                StepperButton(icon, label, flag, action, composer, Updater.updateChangedFlags(intArg or 1))
                return Unit
            }
        }
    }

    /**
     * Draws text in a style chosen by kind. scope is used only by kinds 1 and 2, which cast it to
     * TooltipScope and throw if it is anything else.
     */
    @Composable
    fun Content(scope: Any?) {
        when (kind) {
            // Bold 14 sp text with no color override.
            0 -> {
                Text(
                    text = text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
            // Shows text inside a PlainTooltip. Kind 2 draws the same thing.
            1 -> {
                with(scope as TooltipScope) {
                    PlainTooltip {
                        Text(text = text)
                    }
                }
            }
            2 -> {
                with(scope as TooltipScope) {
                    PlainTooltip {
                        Text(text = text)
                    }
                }
            }
            3 -> {
                Text(text = text)
            }
            // Formats text into a string resource as its argument and raises the zIndex so it
            // draws above sibling content.
            4 -> {
                Text(
                    text = stringResource(R.string.action_global_search_query, text),
                    modifier = Modifier.zIndex(99f),
                )
            }
            // Single line text that is allowed to draw past its bounds instead of being cut off.
            5 -> {
                Text(
                    text = text,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Lays out an info icon in the primary color beside body text, with 16 dp between them
            // and padding of 16 dp horizontally and 12 dp vertically.
            6 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = text,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Semi-bold 14 sp text in the onSurface color.
            7 -> {
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Centered full-width text with 32 dp of vertical padding, taken from a string
            // resource that receives text as its argument.
            8 -> {
                Text(
                    text = stringResource(R.string.garbenex_search_no_suggestions, text),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            else -> {
                // Any kind above 8 or below 0 draws plain text in the onPrimary color.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}
