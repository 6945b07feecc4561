package app.profile.payment

import app.profile.premium.PremiumRepository

/**
 * Holds the premium repository so it can be passed around as one dependency.
 */
class SubscriptionHolder(
    val subscriptionRepository: PremiumRepository
)
