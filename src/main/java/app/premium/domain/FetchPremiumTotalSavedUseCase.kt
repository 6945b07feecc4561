/*
 * Returns the member's premium savings amount as a Result. Non-members get success(null), and
 * members get the subscription's money amount, which is also null when money is absent. Any other
 * exception becomes a failure.
 */
package app.premium.domain

import app.member.holder.IsMemberActiveUseCase
import java.util.concurrent.CancellationException
import subscriptions.domain.SubscriptionsRepository

class FetchPremiumTotalSavedUseCase(
    private val hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    private val subscriptionsRepository: SubscriptionsRepository
) {
    suspend operator fun invoke(): Result<Any?> {
        return try {
            if (hasPremiumSubscriptionUseCase.isMember()) {
                Result.success(
                    subscriptionsRepository
                        .getSubscriptionsResult()
                        .money?.amount
                )
            } else {
                Result.success(null)
            }
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into a failure result.
            if (e is CancellationException)
                throw e
            else
                Result.failure(e)
        }
    }

}
