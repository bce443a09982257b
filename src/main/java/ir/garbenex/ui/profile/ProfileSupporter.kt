/*
 * Closed set of supporter states shown on the profile: an active tier, an expiring count of days,
 * a former month range, or Become.
 */
package ir.garbenex.ui.profile

import eu.kanade.presentation.util.TabDefaults
import ir.garbenex.subscription.MonthRange

sealed interface ProfileSupporter {

    val decorated: Boolean
        get() = TabDefaults.defaultGetDecorated(this)

    data class Active(val tierCode: String?, val daysLeft: Int?) : ProfileSupporter

    data class Expiring(val days: Int) : ProfileSupporter

    data class Former(val range: MonthRange?) : ProfileSupporter

    data object Become : ProfileSupporter
}
