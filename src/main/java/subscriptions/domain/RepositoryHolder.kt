/*
 * Wraps a single SubscriptionsRepository in a public, read-only property.
 */
package subscriptions.domain

class RepositoryHolder(
    val repository: SubscriptionsRepository,
)
