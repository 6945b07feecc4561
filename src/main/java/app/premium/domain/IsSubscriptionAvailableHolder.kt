/*
 * Wraps one IsSubscriptionAvailableUseCase and exposes it as a public property.
 */
package app.premium.domain

import subscriptions.domain.IsSubscriptionAvailableUseCase

class IsSubscriptionAvailableHolder(
    val isSubscriptionAvailableUseCase: IsSubscriptionAvailableUseCase
)
