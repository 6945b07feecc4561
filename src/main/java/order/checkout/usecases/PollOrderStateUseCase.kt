package order.checkout.usecases

import app.order.minimum.OrderRepository
import app.order2.ClaimStatus
import app.util.result.ApiError
import app.util.result.result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class PollOrderStateUseCase(
    private val orderRepository: OrderRepository
) {

    //The delay before each poll of the order state
    private val initialDelayMillis = TimeUnit.SECONDS.toMillis(2)

    //Represents how long it will be until we determine the request timed out
    private val timeoutMillis = TimeUnit.SECONDS.toMillis(20)

    suspend fun getOrderState(orderId: Long): ClaimStatus {
        // A null state from the repository counts as UNCONFIRMED, which keeps polling.
        return orderRepository.getOrderState(orderId) ?: ClaimStatus.UNCONFIRMED
    }

    suspend operator fun invoke(orderId: Long) = result {
        var state: ClaimStatus = ClaimStatus.UNCONFIRMED
        val startTime = System.currentTimeMillis()

        //We only poll while the order state is not ordered
        while (state != ClaimStatus.ORDERED) {
            // Each poll waits 2 seconds first, so the repository is never queried immediately on
            // entry.
            delay(initialDelayMillis)
            state = getOrderState(orderId)

            //If the state is still not ORDERED after the timeout, we give up
            if (state != ClaimStatus.ORDERED && System.currentTimeMillis() - startTime > timeoutMillis) {
                raise(ApiError.BackendIssue)
            }
        }
    }
}
