package app.profile.payment

import app.billing.api.InvoiceRequest
import app.profile.premium.PremiumRepository

/**
 * Subscribes to a bundle through the premium repository's GraphQL client; the answer is the
 * payment to complete.
 */
class SubscriptionHolder(
    val subscriptionRepository: PremiumRepository
) {
    suspend operator fun invoke(request: InvoiceRequest) = subscriptionRepository.graphQLClient.operationCall(request)
}
