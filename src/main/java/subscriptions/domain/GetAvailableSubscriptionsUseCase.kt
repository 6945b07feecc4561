/*
 * Fetches the available subscriptions for one type and returns a Result, with cancellation
 * rethrown and other exceptions captured as failures.
 */
package subscriptions.domain

import app.subscription.models.SubscriptionType
import java.util.concurrent.CancellationException

class GetAvailableSubscriptionsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    suspend fun getAvailableSubscriptions(type: SubscriptionType) =
        try {
            val result = subscriptionsRepository.getAvailableSubscriptions(type)
            // Only bundlesAvailable is kept from the bundles model, paired with the repository's
            // error list.
            Result.success(result.first.bundlesAvailable to result.second)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
}
