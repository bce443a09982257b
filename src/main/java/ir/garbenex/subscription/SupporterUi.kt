/*
 * Data holder read by TierCardContent; cta, selectedPlan and previousTier may be null.
 */
package ir.garbenex.subscription

data class SupporterUi(
    val variant: SupporterVariant,
    val showTiers: Boolean,
    val cta: CtaKind?,
    val selectedPlan: PlanDto?,
    val previousTier: String?,
)
