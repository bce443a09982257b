/*
 * Composer callback that re-runs one of four section composables with the captured list and both
 * callbacks: classId 0 is HomeNewsSection, 1 StartersShelf, 2 CompactContinueShelf and any other
 * FollowedSection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes one home section, chosen by classId.
class HomeRailsSectionLambda(private val list: List<Any?>, private val function1: (Any?) -> Unit, private val function: () -> Unit, changed: Int, private val classId: Int) :
    (Composer, Int) -> Unit {
    /**
     * Neither the incoming changed nor the constructor's changed is used; each call passes
     * updateChangedFlags(1), and the Function5 cast lets the Composer and that flag be passed
     * directly.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> (::HomeNewsSection as Function5<List<Any?>, (Any?) -> Unit, () -> Unit, Composer, Int, Unit>)(list, function1, function, composer, updateChangedFlags(1))
            1 -> (::StartersShelf as Function5<List<Any?>, (Any?) -> Unit, () -> Unit, Composer, Int, Unit>)(list, function1, function, composer, updateChangedFlags(1))
            2 -> (::CompactContinueShelf as Function5<List<Any?>, (Any?) -> Unit, () -> Unit, Composer, Int, Unit>)(list, function1, function, composer, updateChangedFlags(1))
            else -> (::FollowedSection as Function5<List<Any?>, (Any?) -> Unit, () -> Unit, Composer, Int, Unit>)(list, function1, function, composer, updateChangedFlags(1))
        }
    }
}
