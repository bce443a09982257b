@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * classId 0 re-invokes MiniHeader. Any other value emits a padded row around the content.
 */
class ArticleScreenKtExternalSyntheticLambda9 private constructor(
    val classId: Int,
    val dimension: Float,
    val firstValue: Any?,
    val secondValue: Any?,
    val function: Function<*>,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stored under classId 1. values goes in firstValue, horizontal in secondValue and content in
     * function.
     */
    constructor(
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
                // Bit 0 alone is passed as the changed mask, so MiniHeader is forced to run.
                val composer = p1 as Composer
                MiniHeader(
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
                // Low bits equal to 2 mean nothing changed and nothing is forced. shouldExecute
                // then lets the whole row be skipped.
                val changedParams = (intValue and 3) != 2
                val forceFlag = intValue and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(forceFlag, changedParams)) {
                    val size = IntrinsicSize.Max
                    val companion: Modifier = Modifier
                    // The width is the content's maximum intrinsic width, and the height is at
                    // least dimension in dp.
                    val modifier = companion.width(size).defaultMinSize(minHeight = Dp(dimension)).padding(values)
                    val vertical = Alignment.CenterVertically
                    val policy = rowMeasurePolicy(horizontal, vertical, composer1, 48)
                    val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(composer1)
                    val map = composer1.currentCompositionLocalScope()
                    val modifier1 = composer1.materializeModifier(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This opens the outer row node, which the final end(true) closes. Every start
                    // needs its matching end, or the group structure breaks.
                    composer1.startReusableNode()
                    // The node is created on first composition and reused on recomposition.
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer1).set(policy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer1).set(map, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs, so unchanged
                    // nodes are not updated again.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        `LazyItemScope$_CC`.m(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer1).set(modifier1, setModifier)
                    // Each zero-width Spacer sits in its own replace group, closed by end(false),
                    // on either side of the weighted row.
                    composer1.startReplaceGroup(1940381975)
                    Spacer(composer1, companion.width(0.dp))
                    composer1.end(false)
                    // A weight of 1 with fill set to true makes the inner row take all width left
                    // between the two spacers.
                    val element = LayoutWeightElement(1.0f, true)
                    val policy1 = rowMeasurePolicy(Arrangement.Start, vertical, composer1, 54)
                    val currentCompositeKeyHash1 = Updater.getCurrentCompositeKeyHash(composer1)
                    val map1 = composer1.currentCompositionLocalScope()
                    val modifier2 = composer1.materializeModifier(element)
                    // This opens the inner row node, which end(true) closes after the content
                    // runs.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(nodeFactory)
                    } else {
                        composer1.useNode()
                    }
                    Updater<ComposeUiNode>(composer1).set(policy1, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer1).set(map1, setCompositionLocals)
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash1) {
                        `LazyItemScope$_CC`.m(currentCompositeKeyHash1, composer1, currentCompositeKeyHash1, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer1).set(modifier2, setModifier)
                    // The content is called with a changed mask of 0.
                    impl.invoke(composer1, 0)
                    composer1.end(true)
                    composer1.startReplaceGroup(1941196407)
                    Spacer(composer1, companion.width(0.dp))
                    composer1.end(false)
                    composer1.end(true)
                } else {
                    // Skipping keeps the previous row output when the inputs are unchanged.
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Stored under classId 0. The title goes in firstValue, firstAction in secondValue and
     * secondAction in function.
     */
    constructor(
        title: String,
        dimension: Float,
        firstAction: Function0<Unit>,
        secondAction: Function0<Unit>,
        changed: Int,
    ) : this(0, dimension, title, firstAction, secondAction)
}
