/*
 * Composer callback that re-runs one of three shelf composables with the captured list and item
 * callback: classId 0 is HomeFreshRail, 1 Shelf and any other DownloadedShelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import eu.kanade.presentation.browse.Shelf

// Recomposes one shelf rail, chosen by classId.
class HomeRailsShelfLambda(private val list: List<Any?>, changed: Int, private val classId: Int, private val function: (Any?) -> Unit) :
    (Composer, Int) -> Unit {
    /**
     * Both changed values go unused; each call passes updateChangedFlags(1) through a Function4
     * cast that exposes the Composer and flag parameters.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> (::HomeFreshRail as Function4<List<Any?>, (Any?) -> Unit, Composer, Int, Unit>)(list, function, composer, updateChangedFlags(1))
            1 -> (::Shelf as Function4<List<Any?>, (Any?) -> Unit, Composer, Int, Unit>)(list, function, composer, updateChangedFlags(1))
            else -> (::DownloadedShelf as Function4<List<Any?>, (Any?) -> Unit, Composer, Int, Unit>)(list, function, composer, updateChangedFlags(1))
        }
    }
}
