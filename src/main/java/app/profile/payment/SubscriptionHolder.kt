package app.profile.payment

import app.billing.api.SubscribeBundleRequest
import app.profile.premium.PremiumRepository

/**
 * Subscribes to a bundle through the premium repository's GraphQL client; the answer is the
 * payment to complete.
 */
class SubscriptionHolder(
    val subscriptionRepository: PremiumRepository
) {
    suspend operator fun invoke(request: SubscribeBundleRequest) = subscriptionRepository.graphQLClient.operationCall(request)
}
