/*
 * Passes its SubscriptionDto unchanged into OwnedPerks each time it is invoked.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class OwnedPerksItem(
    private val dto: SubscriptionDto,
) {
    @Composable
    operator fun invoke() {
        OwnedPerks(dto)
    }
}
