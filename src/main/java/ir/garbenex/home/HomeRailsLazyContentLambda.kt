/*
 * Adds one block of items to a LazyListIntervalContent, one item per element of list, with the
 * key, contentType and item composable chosen by classId. Every branch hands list to its key and
 * item helpers and passes function to the item helper, so each item can report back to the caller.
 * Branches differ only in the small integer indices given to those helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import eu.kanade.presentation.browse.CatalogShelfItemLambda
import eu.kanade.presentation.browse.CatalogShelfLambda
import ir.garbenex.news.NewsTabChipItemsLambda

// Fills a lazy list with the items of one home rail, chosen by classId.
class HomeRailsLazyContentLambda(private val classId: Int, private val list: List<Any?>, private val function: (Any?) -> Unit) :
    (LazyListIntervalContent) -> Unit {
    /**
     * An empty list gives count 0, so no items are added.
     */
    override fun invoke(content: LazyListIntervalContent) {
        when (classId) {
            // Branch 0 uses HomeFreshRailItemLambda with index 0. Branches 3, 4 and else reuse the
            // same shape with indices 2, 1 and 3, and the other helper numbers shift to match: for
            // example, classId 4 pairs 8, 27 and 3.
            0 -> content.items(
                count = list.size,
                key = `Latch$await$2$2`(
                    10,
                    ViewerTransitionOverlayLambda(28),
                    list
                ),
                contentType = NewsTabChipItemsLambda(list, 5),
                itemContent = ComposableLambdaImpl(802480018, HomeFreshRailItemLambda(0, list, function), true)
            )

            // Branches 1 and 2 set no contentType, so their items use the default content type.
            // They differ only in the 1 or 0 passed to both catalog helpers.
            1 -> content.items(
                count = list.size,
                key = CatalogShelfLambda(list, 1),
                itemContent = ComposableLambdaImpl(326634246, CatalogShelfItemLambda(list, function, 1), true)
            )

            2 -> content.items(
                count = list.size,
                key = CatalogShelfLambda(list, 0),
                itemContent = ComposableLambdaImpl(-163157767, CatalogShelfItemLambda(list, function, 0), true)
            )

            3 -> content.items(
                count = list.size,
                key = `Latch$await$2$2`(
                    9,
                    ViewerTransitionOverlayLambda(29),
                    list
                ),
                contentType = NewsTabChipItemsLambda(list, 4),
                itemContent = ComposableLambdaImpl(802480018, HomeFreshRailItemLambda(2, list, function), true)
            )

            4 -> content.items(
                count = list.size,
                key = `Latch$await$2$2`(
                    8,
                    ViewerTransitionOverlayLambda(27),
                    list
                ),
                contentType = NewsTabChipItemsLambda(list, 3),
                itemContent = ComposableLambdaImpl(802480018, HomeFreshRailItemLambda(1, list, function), true)
            )

            else -> content.items(
                count = list.size,
                key = `Latch$await$2$2`(
                    11,
                    ViewerTransitionOverlayLambda(26),
                    list
                ),
                contentType = NewsTabChipItemsLambda(list, 6),
                itemContent = ComposableLambdaImpl(802480018, HomeFreshRailItemLambda(3, list, function), true)
            )
        }
    }
}
