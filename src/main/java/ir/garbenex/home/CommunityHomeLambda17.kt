/*
 * Re-invokes FailedSection with the stored section and actions, the composer cast from p1, and
 * changedFlags with its lowest bit set, passed through updateChangedFlags. classId 0 and every
 * other value make the same call, and p2 is never read. For example, changedFlags 4 becomes
 * updateChangedFlags(5).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CommunityHomeLambda17(
    val section: HomeSection,
    val actions: HomeActions,
    val changedFlags: Int,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                (::FailedSection as Function4<HomeSection, HomeActions, Composer?, Int, Unit>)(
                    section,
                    actions,
                    p1 as Composer?,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            else -> {
                (::FailedSection as Function4<HomeSection, HomeActions, Composer?, Int, Unit>)(
                    section,
                    actions,
                    p1 as Composer?,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
