/*
 * Computes the total price of non-order quantities after a one-second pause, raising the
 * delegate's syncing counter while it runs.
 */
package app.mylist.view

import kotlinx.coroutines.delay

class NonOrderTotalPriceCoroutine(private val delegate: TotalPriceDelegate) {
    suspend operator fun invoke(quantityByProductId: Map<Long, Int>): TotalPriceState? {
        // An empty map yields null without touching the counter.
        if (quantityByProductId.isEmpty()) {
            return null
        }
        with(delegate.isNonOrderModePriceSyncing) {
            return try {
                increment()
                delay(1000)
                delegate.getTotalPriceUseCase(quantityByProductId)?.let {
                    TotalPriceState(it.price, it.discount)
                }
            } finally {
                // Balances the increment even when the delay is cancelled.
                decrement()
            }
        }
    }
}
