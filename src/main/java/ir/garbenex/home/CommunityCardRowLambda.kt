/*
 * Puts two composable bodies behind the (Composer, Int) two-argument form that Compose uses for
 * content lambdas, and classId picks which one runs. Only the constructors set classId, so it
 * never changes after construction. With classId 1 it emits a full-width, 48dp-high, white,
 * clipped row that calls function when clicked and composes impl's content centred inside it. With
 * classId 0 it hands function and impl to CommunityCardKt.GradientDisc. invoke casts param0 to
 * Composer and param1 to Int, so arguments of any other type throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode

import ir.garbenex.ui.design.GarbenexShapes

class CommunityCardRowLambda : Function2<Any?, Any?, Any> {
    /**
     * Serves as the row's click handler with classId 1, and is forwarded to GradientDisc with
     * classId 0.
     */
    val function: () -> Unit
    val impl: ComposableLambdaImpl
    val classId: Int

    constructor(function: () -> Unit, impl: ComposableLambdaImpl) {
        classId = 1
        this.function = function
        this.impl = impl
    }

    /**
     * The dummy Int only tells this overload apart from the other one; its value is ignored, and
     * classId becomes 0.
     */
    constructor(function: () -> Unit, impl: ComposableLambdaImpl, dummy: Int) {
        classId = 0
        this.function = function
        this.impl = impl
    }

    override fun invoke(param0: Any?, param1: Any?) = doInvoke(function, impl, param0, param1)
    fun doInvoke(function: () -> Unit, impl: ComposableLambdaImpl, param0: Any?, param1: Any?): Any {
        val composer = param0 as Composer
        val integer = param1 as Int
        return when (classId) {
            0 -> {
                // GradientDisc gets a fixed changed mask built from 49, and the param1 passed to
                // invoke is never read on this path.
                val updateChangedFlags = Updater.updateChangedFlags(49)
                CommunityCardKt.GradientDisc(function, impl, composer, updateChangedFlags)
                Unit
            }
            else -> {
                val intValue = integer
                // The cast assumes the runtime hands over a GapComposer; any other Composer
                // implementation throws ClassCastException here.
                val composer1 = composer as GapComposer
                // The first argument is false when the low two bits of param1 equal 2 (for example
                // 2 or 6) and true for 0, 1 or 3. When shouldExecute refuses, the else branch
                // skips the group.
                if (composer1.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Full-width white clickable row, 48dp high, with the content centered
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(
                        ClickableKt.`clickable_oSLSa3U$default`(
                            ImageKt.background_bw27NRU(
                                BlurKt.clip(
                                    SizeKt.height_3ABfNKs(
                                        SizeKt.fillMaxWidth(
                                            OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13),
                                            1.0f,
                                        ),
                                        48.0f,
                                    ),
                                    GarbenexShapes.Row,
                                ),
                                Color.White,
                                ColorKt.RectangleShape,
                            ),
                            false, null, null, function, 15,
                        ),
                        18.0f, 0.0f, 2,
                    )
                    // Centred arrangement with vertical centring places impl's content in the
                    // middle of the 48dp row.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer1, 54)
                    val compositeKeyHashCode = composer1.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XORing the upper 32 bits into the
                    // lower 32 before truncating. For example, 0x1_0000_0002 becomes 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val map = composer1.currentCompositionLocalScope()
                    val modifier1 = AbsoluteAlignment.materializeModifier(composer1, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // startReusableNode must come before createNode or useNode and pairs with
                    // end(true) below. A new node is created only while inserting; otherwise the
                    // existing node is reused.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    // These updates run only after the node exists. set_impl applies a value when
                    // inserting or when it differs from the remembered one, and init_impl applies
                    // only on insertion.
                    Updater.set_impl(composer1, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer1, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer1, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer1, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer1, modifier1, ComposeUiNode.SetModifier)
                    // Runs the caller's content with RowScopeInstance as receiver, so Row-scoped
                    // modifiers work inside it.
                    impl.invoke(RowScopeInstance, composer1, 6)
                    // Closes the node opened by startReusableNode; leaving it out would unbalance
                    // the composer's groups.
                    composer1.end(true)
                } else {
                    // Skipping keeps the row composed earlier and does not call impl again.
                    composer1.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
