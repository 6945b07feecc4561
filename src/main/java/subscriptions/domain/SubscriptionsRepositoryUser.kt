package subscriptions.domain

/**
 * Holds the repository privately and exposes no members.
 */
class SubscriptionsRepositoryUser(
    private val subscriptionsRepository: SubscriptionsRepository,
)
