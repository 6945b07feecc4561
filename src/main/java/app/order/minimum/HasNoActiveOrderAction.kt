/*
 * Reports true when the order API says no order is active.
 */
package app.order.minimum

class HasNoActiveOrderAction(
    private val repository: CancelOrderRepository,
) {
    suspend operator fun invoke(): Boolean {
        val hasNoActiveOrder = !repository.orderApiClient.hasActiveOrder()
        return hasNoActiveOrder
    }
}
