/*
 * Loads a CMS header by key from the repository and reports it as a Result; cancellation is
 * rethrown rather than captured, so the caller's coroutine still stops.
 */
package subscriptions.domain

import app.subscription.models.CmsHeaderModel
import java.util.concurrent.CancellationException

class GetCmsHeaderUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    suspend fun getCmsHeader(key: String): Result<CmsHeaderModel> =
        try {
            Result.success(subscriptionsRepository.getCmsHeader(key))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
}
