/*
 * Wraps the repository's promo-code call in a Result: a returned model becomes a success, any
 * other Exception becomes a failure, and cancellation is rethrown so the calling coroutine still
 * stops.
 */
package subscriptions.domain

import app.subscription.models.SubscriptionBundlePromoCodeApplyModel
import app.subscription.models.SubscriptionType
import java.util.concurrent.CancellationException

class ApplySubscriptionBundlePromoCodeUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
) {
    suspend fun applyPromoCode(
        promoCode: String,
        bundleId: String,
        type: SubscriptionType,
    ): Result<SubscriptionBundlePromoCodeApplyModel> =
        try {
            // The repository takes bundleId before promoCode, the reverse of this method's
            // parameter order.
            Result.success(
                subscriptionsRepository.applyPromoCode(
                    bundleId,
                    promoCode,
                    type,
                ),
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
}
