/*
 * Holds a subscription's state, with an optional embedded PlanDto, as a kotlinx-serializable
 * record.
 */
package ir.garbenex.subscription

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes as an expired, non-premium subscription
 * with no plan.
 */
@Serializable
data class SubscriptionDto(
    val status: String = "expired",
    val plan: PlanDto? = null,
    val started_at: String? = null,
    val first_started_at: String? = null,
    val expires_at: String? = null,
    val is_premium: Boolean = false,
    val days_remaining: Int = 0,
    val previous_tier: String? = null,
    val supported_days_total: Int = 0,
)
