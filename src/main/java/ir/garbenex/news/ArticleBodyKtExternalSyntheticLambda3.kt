/*
 * A zero-argument function whose result is chosen by classId. With 0, it flips the Boolean at
 * index in a SnapshotStateList and returns Unit. With 1, it builds a DefaultPagerState starting at
 * page index with zero offset and the given page-count function. With any other value, it returns
 * the line holding offset index in a SelectableInfo's text layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.runtime.snapshots.SnapshotStateList

class ArticleBodyKtExternalSyntheticLambda3 : () -> Any? {
    val classId: Int
    val first: Any?
    val index: Int

    /**
     * This constructor always selects the pager-state case.
     */
    constructor(function: () -> Int, index: Int) {
        this.classId = 1
        this.index = index
        this.first = function
    }

    constructor(first: Any?, index: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.index = index
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val snapshotStateList = first as SnapshotStateList<Boolean>
                snapshotStateList[index] = !snapshotStateList[index]
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = first as () -> Int
                DefaultPagerState(index, 0.0f, function)
            }
            else -> (first as SelectableInfo).textLayoutResult.multiParagraph.getLineForOffset(index)
        }
    }
}
