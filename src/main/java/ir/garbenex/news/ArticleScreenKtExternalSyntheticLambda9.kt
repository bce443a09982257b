/*
 * Packs one of two composable bodies into a function that is invoked with a Composer and an Int
 * flags value. classId 0 re-runs MiniHeader with a stored title, the dimension and two actions.
 * Any other id builds a row by hand through Composer node calls. The outer row has maximum
 * intrinsic width, a minimum height of dimension and the given padding. It holds a zero-width
 * Spacer, a weighted inner row with the content, and another zero-width Spacer. The private
 * setNode helper at the end writes each node property only when inserting or when the value
 * differs from the remembered one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * dimension is a dp amount, used as a MiniHeader argument or as the row's minimum height; function
 * holds either the second action or the content lambda, depending on classId.
 */
class ArticleScreenKtExternalSyntheticLambda9 private constructor(
    val classId: Int,
    val dimension: Float,
    val firstValue: Any?,
    val secondValue: Any?,
    val function: Function<*>,
) : Function2<Any?, Any?, Any?> {

    /**
     * Selects the row branch; the two Long arguments are accepted but not stored, so they do not
     * affect invoke.
     */
    internal constructor(
        dimension: Float,
        values: PaddingValues,
        horizontal: Arrangement.Horizontal,
        firstPacked: Long,
        content: ComposableLambdaImpl,
        secondPacked: Long,
    ) : this(1, dimension, values, horizontal, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                // The p2 flags are ignored here, and MiniHeader gets the fixed value
                // updateChangedFlags(1) rather than anything derived from them.
                val composer = p1 as Composer
                (::MiniHeader as Function6<String, Float, Function0<Unit>, Function0<Unit>, Composer, Int, Unit>)(
                    firstValue as String,
                    dimension,
                    secondValue as Function0<Unit>,
                    function as Function0<Unit>,
                    composer,
                    updateChangedFlags(1),
                )
                return Unit
            }
            else -> {
                // Row with a minimum height and padding, wrapping the content in a weighted inner row.
                val values = firstValue as PaddingValues
                val horizontal = secondValue as Arrangement.Horizontal
                val impl = function as ComposableLambdaImpl
                val composer = p1 as Composer
                val intValue = p2 as Int
                // changedParams is false only when the low two bits of p2 are exactly 2;
                // shouldExecute combines it with bit 0 as the force flag to decide between running
                // the body and skipToGroupEnd.
                val changedParams = (intValue and 3) != 2
                val forceFlag = intValue and 1
                val composer1 = composer
                if (composer1.shouldExecute(changedParams, forceFlag)) {
                    val size = IntrinsicSize.Max
                    val companion: Modifier = Modifier
                    // Outer row modifier: width IntrinsicSize.Max, at least dimension dp tall and
                    // padded by values, so a dimension of 56 gives a minimum height of 56.dp.
                    val modifier = companion.width(size).defaultMinSize(minHeight = Dp(dimension)).padding(values)
                    val vertical = Alignment.CenterVertically
                    val policy = RowMeasurePolicy(horizontal, vertical)
                    // Folds the Long key hash into an Int by XOR of its high and low halves; it is
                    // compared with the remembered value so SetCompositeKeyHash is applied only on
                    // insert or change.
                    val currentCompositeKeyHash = composer1.compositeKeyHashCode.let { (it xor (it ushr 32)).toInt() }
                    val map = composer1.currentCompositionLocalMap
                    val modifier1 = composer1.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This opens the outer row node, which the final endNode() closes. Every start
                    // needs its matching end, or the group structure breaks.
                    composer1.startReusableNode()
                    // A fresh node is created while inserting, and on recomposition the existing
                    // node is reused.
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    composer1.setNode(policy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    composer1.setNode(map, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        composer1.updateRememberedValue(currentCompositeKeyHash)
                        composer1.apply(currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    composer1.setNode(modifier1, setModifier)
                    // Each zero-width Spacer sits in its own replace group, closed by endReplaceGroup(),
                    // on either side of the weighted row.
                    composer1.startReplaceGroup(1940381975)
                    (::Spacer as Function3<Modifier, Composer, Int, Unit>)(companion.width(0.dp), composer1, 0)
                    composer1.endReplaceGroup()
                    // Weight 1 with fill true makes the inner row take all the width the two
                    // zero-width spacers leave.
                    val element = LayoutWeightElement(1.0f, true)
                    val policy1 = RowMeasurePolicy(Arrangement.Start, vertical)
                    val currentCompositeKeyHash1 = composer1.compositeKeyHashCode.let { (it xor (it ushr 32)).toInt() }
                    val map1 = composer1.currentCompositionLocalMap
                    val modifier2 = composer1.materialize(element)
                    // This opens the inner row node, which endNode() closes after the content
                    // runs.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    composer1.setNode(policy1, setMeasurePolicy)
                    composer1.setNode(map1, setCompositionLocals)
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash1) {
                        composer1.updateRememberedValue(currentCompositeKeyHash1)
                        composer1.apply(currentCompositeKeyHash1, setCompositeKeyHash)
                    }
                    composer1.setNode(modifier2, setModifier)
                    // The content runs with flags 0 while the inner row is the current node, so
                    // the nodes it emits become that row's children.
                    impl.invoke(composer1, 0)
                    // After the inner row closes, the second Spacer becomes a child of the outer
                    // row and follows the inner one.
                    composer1.endNode()
                    composer1.startReplaceGroup(1941196407)
                    (::Spacer as Function3<Modifier, Composer, Int, Unit>)(companion.width(0.dp), composer1, 0)
                    composer1.endReplaceGroup()
                    // Closes the outer row; if this call is missing, every later group in the
                    // composition is misplaced.
                    composer1.endNode()
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Selects the MiniHeader branch: title goes to firstValue, firstAction to secondValue and
     * secondAction to function, and changed is not kept.
     */
    constructor(
        title: String,
        dimension: Float,
        firstAction: Function0<Unit>,
        secondAction: Function0<Unit>,
        changed: Int,
    ) : this(0, dimension, title, firstAction, secondAction)
}

/** What Compose's node Updater.set does: applies [value] to the node when new or changed. */
private fun <V> Composer.setNode(value: V, block: ComposeUiNode.(V) -> Unit) {
    // An equal value skips apply, so the block runs only on the first insertion or when the value
    // changes.
    if (inserting || rememberedValue() != value) {
        updateRememberedValue(value)
        apply(value, block)
    }
}
