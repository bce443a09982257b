/*
 * Holds one subscription plan as a kotlinx-serializable record; only code and name_fa must be
 * present when decoding.
 */
package ir.garbenex.subscription

import kotlinx.serialization.Serializable

@Serializable
data class PlanDto(
    val code: String,
    val name_fa: String,
    val duration_days: Int = 0,
    val price_toman: Int = 0,
    val badge_fa: String = "",
    val badge_kind: String = "",
    val vote_budget: Int = 0,
)
