/*
 * Holds an icon and a text and, when invoked with a Composer, draws them as one row in one of two
 * ways chosen by classId. With classId 0 it delegates to HomeSupporterKt.BenefitRow. With classId
 * 1 it builds the row itself: it checks the changed flags, creates or reuses a layout node, sets
 * the node's measure policy, composition locals, key hash and modifier, emits an Icon and a Text
 * as children, and closes the node. The two-argument constructor selects the inline path and the
 * three-argument one selects BenefitRow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import tachiyomi.presentation.core.components.material.ConstantsKt

class `HomeSupporterKt$$ExternalSyntheticLambda2` : Function2<Any?, Any?, Any?> {
    val classId: Int
    val icon: ImageVector
    val text: String

    constructor(icon: ImageVector, text: String) {
        this.classId = 1
        this.icon = icon
        this.text = text
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.classId) {
            0 -> {
                // The changed flags passed to BenefitRow are always updateChangedFlags(1),
                // whatever obj2 holds.
                HomeSupporterKt.BenefitRow(this.icon, this.text, obj as Composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Row with an icon and a two-line text, emitted directly on the composer
                val changed = obj2 as Int
                // Only the low two bits count: changed 2 gives false, while 0, 1 or 3 give true;
                // for example, changed 3 gives hasChanges true and forceFlag 1.
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val gapComposer = obj as GapComposer
                // When shouldExecute refuses, the else branch skips the whole group, so none of
                // the node setup below runs.
                if (gapComposer.shouldExecute(hasChanges, forceFlag)) {
                    val topSmallPaddingValues = ConstantsKt.topSmallPaddingValues
                    // Children are laid out with a spacing of 8 between them and are vertically
                    // centred by the policy built below.
                    val aligned = `Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(11))
                    // The row takes the full width and has a padding of 8 on every side.
                    val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f), 8.0f)
                    val policy = RowKt.rowMeasurePolicy(aligned, `Alignment$Companion`.CenterVertically, gapComposer, 48)
                    val compositeKeyHashCode = gapComposer.compositeKeyHashCode
                    // Folds the 64-bit hash into an Int by XOR-ing its high and low halves; for
                    // example, 0x100000002 gives 2 xor 1 = 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val nodeConstructor = `ComposeUiNode$Companion`.Constructor_2
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(nodeConstructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // These updaters must run after the node is created or reused and before the
                    // children are emitted.
                    Updater.set_impl(gapComposer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.init_impl(gapComposer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // Icon and Text become children of the node opened above because they are
                    // emitted before end.
                    IconKt.Icon_ww6aTOc_2(this.icon, null, null, 0L, gapComposer, 48, 12)
                    TextKt.Text_Nvy7gAk(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null,
                        null, gapComposer, 0, 24960, 241662)
                    // Closes the node opened by startReusableNode; without it the composer's group
                    // structure would be left unbalanced.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * The third parameter is not stored; it only gives this constructor a different signature,
     * which selects classId 0.
     */
    constructor(icon: ImageVector, text: String, i: Int) {
        this.classId = 0
        this.icon = icon
        this.text = text
    }
}
