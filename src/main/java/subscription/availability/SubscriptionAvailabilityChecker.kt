package subscription.availability

import subscriptions.domain.IsSubscriptionAvailableUseCase

/**
 * Holds the subscription availability use case for injection; it has no logic of its own.
 */
internal class SubscriptionAvailabilityChecker(val isSubscriptionAvailableUseCase: IsSubscriptionAvailableUseCase) {
}
