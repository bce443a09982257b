/*
 * Composes the chapter action menu from only the selected chapters. The selected subset is
 * filtered from chapters and remembered in the composition, so it is recomputed only when chapters
 * changes or nothing is stored yet. classId 0 builds a full-width Box node by hand, composes the
 * menu inside it with 0.5f and then closes the node. Any other classId composes the menu directly
 * with 1.0f. Both paths skip their body when the changed flags allow it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import eu.kanade.tachiyomi.ui.manga.ChapterList

class MangaScreenBottomMenuLambda(
    private val chapters: List<ChapterList.Item>,
    private val onMarkRead: Function2<*, *, *>,
    private val onMarkUnread: Function2<*, *, *>,
    private val onBookmark: Function1<*, *>,
    private val onDownload: Function2<*, *, *>,
    private val onDelete: Function1<*, *>,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        // The cast fails with ClassCastException for any other Composer implementation, and
        // shouldExecute and the node calls below need GapComposer.
        val gapComposer = composer as GapComposer
        when (classId) {
            0 -> {
                // The body runs unless the low two bits of n equal 2. Otherwise skipToGroupEnd
                // keeps what the previous pass emitted.
                if (gapComposer.shouldExecute((n and 3) != 2, n and 1)) {
                    // Full-width Box that aligns the menu to the bottom end.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.BottomEnd, false)
                    val compositeKeyHashCode = gapComposer.compositeKeyHashCode
                    // Folds the 64-bit hash into an Int by xor-ing its high half into its low
                    // half. For example, 0x0000000100000002 gives 2 xor 1 = 3.
                    val keyHash = (compositeKeyHashCode xor (compositeKeyHashCode ushr 32)).toInt()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens the node group that end(true) closes, so the menu composed in between
                    // becomes this node's content. The first insertion creates the node, and later
                    // passes reuse it.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(factory)
                    } else {
                        gapComposer.useNode()
                    }
                    // set_impl writes a value onto the node when it differs from the last one.
                    // init_impl writes the key hash only when the node is first set up.
                    Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(gapComposer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materialized, ComposeUiNode.SetModifier)
                    // Filters again when changed reports a different chapters value or the slot is
                    // still Composer.Empty. For example, [A selected, B, C selected] gives [A, C].
                    // An empty list, or one with nothing selected, gives an empty list, and the
                    // menu is still composed.
                    val changed = gapComposer.changed(chapters)
                    var rememberedValue = gapComposer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        val destination = ArrayList<ChapterList.Item>()
                        val iterator = chapters.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (element.selected) {
                                destination.add(element)
                            }
                        }
                        rememberedValue = destination
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    SharedMangaBottomActionMenu(
                        rememberedValue as List<*>,
                        onMarkRead,
                        onMarkUnread,
                        onBookmark,
                        onDownload,
                        onDelete,
                        0.5f,
                        null,
                        gapComposer,
                        1572864,
                    )
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // This path has no Box, so there is no node group to close after the menu.
                if (gapComposer.shouldExecute((n and 3) != 2, n and 1)) {
                    val changed = gapComposer.changed(chapters)
                    var rememberedValue = gapComposer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        val destination = ArrayList<ChapterList.Item>()
                        val iterator = chapters.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (element.selected) {
                                destination.add(element)
                            }
                        }
                        rememberedValue = destination
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    SharedMangaBottomActionMenu(
                        rememberedValue as List<*>,
                        onMarkRead,
                        onMarkUnread,
                        onBookmark,
                        onDownload,
                        onDelete,
                        1.0f,
                        null,
                        gapComposer,
                        1572864,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
