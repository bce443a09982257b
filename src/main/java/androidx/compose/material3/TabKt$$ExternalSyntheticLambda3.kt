/*
 * Packs four unrelated composable callbacks into one two-argument function object, each taking a
 * composer and changed flags. Each constructor stores what it captures into the shared f$ fields
 * and fixes the class id, and invoke casts those fields back to the types its branch expects.
 * Branches 0 and 2 emit a column layout node themselves and skip when the changed flags allow it.
 * Branches 1 and 3 only forward to TabRowDefaults.Container_4EFweAY_2 and TierCard with recomputed
 * changed flags. The same slot holds different types in different branches, so each constructor
 * and its branch must agree on what goes where.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.material3

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.selection.SelectableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize

import coil3.network.ConnectivityCheckerKt

import eu.kanade.presentation.manga.MangaScreenExternalSyntheticLambda25
import eu.kanade.presentation.manga.components.MangaInfoHeaderKt
import eu.kanade.presentation.manga.components.MangaNotesSectionKt

import ir.garbenex.subscription.PlanDto
import ir.garbenex.subscription.SupporterSectionsKt
import ir.garbenex.subscription.TierCardStyle
import ir.garbenex.translation.TranslationAtomsExternalSyntheticLambda6

class `TabKt$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies invoke runs.
    @JvmField val `$r8$classId`: Int
    /**
     * Holds a Modifier, TabRowDefaults or int state, depending on the constructor used; the
     * branch's cast fails if the two disagree.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Boolean
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Boolean
    @JvmField val `f$5`: Any?
    @JvmField val `f$6`: Any?

    constructor(modifier: Modifier, z: Boolean, rippleNodeFactory: RippleNodeFactory, z2: Boolean, function0: Function0<*>, composableLambdaImpl: ComposableLambdaImpl) {
        // Branch 0 captures the tab modifier, two flags, the ripple factory, the click callback
        // and the column content.
        this.`$r8$classId` = 0
        this.`f$0` = modifier
        this.`f$1` = z
        this.`f$3` = rippleNodeFactory
        this.`f$4` = z2
        this.`f$5` = function0
        this.`f$6` = composableLambdaImpl
    }

    constructor(tabRowDefaults: TabRowDefaults, z: Boolean, z2: Boolean, interactionSource: InteractionSource, textFieldColors: TextFieldColors, shape: Shape, i: Int) {
        // Branch 1 stores z2 in f$4 and the interaction source in f$3, matching the casts in
        // branch 1.
        this.`$r8$classId` = 1
        this.`f$0` = tabRowDefaults
        this.`f$1` = z
        this.`f$4` = z2
        this.`f$3` = interactionSource
        this.`f$5` = textFieldColors
        this.`f$6` = shape
    }

    constructor(parcelableSnapshotMutableIntState: ParcelableSnapshotMutableIntState, str: String, z: Boolean, function0: Function0<*>, str2: String, z2: Boolean) {
        // Branch 2 puts the notes string in f$3 and the selectable text in f$6.
        this.`$r8$classId` = 2
        this.`f$0` = parcelableSnapshotMutableIntState
        this.`f$3` = str
        this.`f$1` = z
        this.`f$5` = function0
        this.`f$6` = str2
        this.`f$4` = z2
    }

    constructor(planDto: PlanDto, tierCardStyle: TierCardStyle, z: Boolean, z2: Boolean, function0: Function0<*>, modifier: Modifier, i: Int) {
        // The modifier goes to f$0 and the plan to f$3, matching the casts in the else branch.
        this.`$r8$classId` = 3
        this.`f$0` = modifier
        this.`f$3` = planDto
        this.`f$6` = tierCardStyle
        this.`f$1` = z
        this.`f$4` = z2
        this.`f$5` = function0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val modifier = `f$0` as Modifier
                val factory = `f$3` as IndicationNodeFactory
                val function = `f$5` as () -> Unit
                val impl = `f$6` as ComposableLambdaImpl
                val composer = obj as GapComposer
                val changed = obj2 as Int
                // The body runs unless the low two bits of changed equal 2; the low bit is passed
                // along as well.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The selectable modifier gets the two flags, the ripple factory, Role.Tab and
                    // the click callback, and fillMaxWidth with fraction 1.0 then makes the node
                    // span the whole incoming max width.
                    val tabModifier = SizeKt.fillMaxWidth(
                        SelectableKt.selectable_O2vRcR0(modifier, `f$1`, null, factory, `f$4`, Role.Tab, function),
                        1.0f,
                    )
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Center,
                        Alignment.CenterHorizontally,
                        composer,
                        54,
                    )
                    // The key hash, locals and materialized modifier are read before
                    // startReusableNode so they describe this call site and can be written into
                    // the node that follows.
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, tabModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // While inserting, a new node is created from the constructor; on
                    // recomposition the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs
                    // from the current one, which saves a write on plain recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `LazyItemScope$_CC`.m(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // Content runs inside the node with ColumnScopeInstance, so it can use
                    // column-scoped modifiers.
                    impl.invoke(ColumnScopeInstance, composer, 6)
                    // Closes the node opened by startReusableNode; the two calls must stay paired
                    // or the composer's group structure is corrupted.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val defaults = `f$0` as TabRowDefaults
                val source = `f$3` as InteractionSource
                val colors = `f$5` as TextFieldColors
                val shape = `f$6` as Shape
                val composer = obj as Composer
                // The changed flags for the forwarded call come from a fixed value rather than
                // from obj2, which this branch never reads.
                val changedFlags = Updater.updateChangedFlags(114822145)
                defaults.Container_4EFweAY_2(`f$1`, `f$4`, source, colors, shape, composer, changedFlags)
                return Unit
            }
            2 -> {
                val state = `f$0` as ParcelableSnapshotMutableIntState
                val notes = `f$3` as String
                val function = `f$5` as () -> Unit
                val text = `f$6` as String
                val changed = obj2 as Int
                val modifier = MangaInfoHeaderKt.DefaultTagChipModifier
                val composer = obj as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The size callback is created only when nothing is remembered yet
                    // (Composer.Empty) and is then stored, so later recompositions reuse the same
                    // instance.
                    var sizeCallback = composer.rememberedValue()
                    if (sizeCallback === Composer.Empty) {
                        sizeCallback = MangaScreenExternalSyntheticLambda25(state, 3)
                        composer.updateRememberedValue(sizeCallback)
                    }
                    val sizeModifier = LayoutKt.onSizeChanged(Modifier, sizeCallback as (IntSize) -> Unit)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0,
                    )
                    val compositeKeyHashCode = composer.compositeKeyHashCode
                    // Folds the 64-bit hash into 32 bits by xoring its high half into its low
                    // half; for example 0x0000000100000002 gives 1 xor 2 = 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, sizeModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The notes section is emitted before the selectable text, so the column
                    // stacks them top to bottom in that order.
                    MangaNotesSectionKt.MangaNotesSection(notes, `f$1`, function, null, composer, 0)
                    // The text content is wrapped in rememberComposableLambda, so the lambda built
                    // from text and f$4 is kept across recompositions.
                    ConnectivityCheckerKt.SelectionContainer(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            955766697,
                            TranslationAtomsExternalSyntheticLambda6(text, `f$4`),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Branch 3, and any other id, renders a TierCard from the plan, the style, both
                // flags, the callback and the modifier.
                val dto = `f$3` as PlanDto
                val style = `f$6` as TierCardStyle
                val function = `f$5` as () -> Unit
                val modifier = `f$0` as Modifier
                val composer = obj as Composer
                val changedFlags = Updater.updateChangedFlags(1)
                SupporterSectionsKt.TierCard(dto, style, `f$1`, `f$4`, function, modifier, composer, changedFlags)
                return Unit
            }
        }
    }
}
