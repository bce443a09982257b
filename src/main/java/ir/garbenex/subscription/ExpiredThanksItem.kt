/*
 * Holds a SubscriptionDto and renders ExpiredThanks with it when invoked.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class ExpiredThanksItem(
    private val dto: SubscriptionDto,
) {
    @Composable
    operator fun invoke() {
        ExpiredThanks(dto)
    }
}
