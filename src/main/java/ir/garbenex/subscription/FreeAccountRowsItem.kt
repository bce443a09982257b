package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class FreeAccountRowsItem(
    private val dto: SubscriptionDto,
) {
    @Composable
    operator fun invoke() {
        // The vote count depends only on previous_tier, never on the current plan.
        val previousTier = dto.previous_tier
        // No previous tier: 3 votes; a tier missing from the budget table: 6 votes.
        FreeAccountRows(
            if (previousTier == null) 3 else SupporterLogic.PLAN_VOTE_BUDGETS[previousTier] ?: 6,
        )
    }
}
