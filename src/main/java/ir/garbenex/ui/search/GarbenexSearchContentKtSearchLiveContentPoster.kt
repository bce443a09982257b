/*
 * Emits a single Box node holding one AsyncImage for the manga thumbnail, following the Composer
 * skip protocol. When the flags show no change and no forced run, the existing output is kept.
 * Otherwise the box node is opened, configured, filled with the image and closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.search

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.layout.`ContentScale$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import coil3.compose.AsyncImageKt
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.ui.design.GarbenexShapes
import ir.tapsell.sdk.tpsla

/**
 * Draws the manga's thumbnail as a 36 by 50 poster clipped to GarbenexShapes.Micro. The image is
 * cropped to fill the whole box.
 */
class GarbenexSearchContentKtSearchLiveContentPoster(
    @JvmField val `$manga`: SManga,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // p2 is read through Number, so any boxed numeric flag works; low two bits equal to 2
        // allow skipping.
        val flags = (p2 as Number).toInt()
        val parametersChanged = (flags and 3) != 2
        val executeFlag = flags and 1
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(parametersChanged, executeFlag)) {
            // Size is applied before clip, so the clip shape covers the 36 by 50 area.
            val modifier = BlurKt.clip(
                SizeKt.size_VpY3zN4(`Modifier$Companion`.`$$INSTANCE`, 36.0f, 50.0f),
                GarbenexShapes.Micro,
            )
            // Top-start alignment, without propagating minimum constraints to the child.
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
            val compositeKeyHashCode = gapComposer.compositeKeyHashCode
            val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor_2
            // Opens the node, creates or reuses it, then applies policy, locals, key hash and
            // modifier in order; end(true) closes it after the image is emitted.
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
            Updater.set_impl(gapComposer, materialized, `ComposeUiNode$Companion`.SetModifier)
            // The request is built from thumbnail_url by tpsla.rememberListImageRequest with this
            // composer; the content description is null.
            AsyncImageKt.AsyncImage_10Xjiaw(
                tpsla.rememberListImageRequest(`$manga`.thumbnail_url, gapComposer), null,
                SizeKt.FillWholeMaxSize, `ContentScale$Companion`.Crop, 0.0f, null, gapComposer, 1573296, 1976,
            )
            gapComposer.end(true)
        } else {
            // Nothing changed and no run was forced, so the previously emitted poster is kept.
            gapComposer.skipToGroupEnd()
        }
        return Unit
    }
}
