/*
 * Subscription screen states: loading, not subscribed, or subscribed with an optional email.
 */
package subscription.ui

sealed interface SubscriptionState {

    data object Loading : SubscriptionState
    data object NotSubscribed : SubscriptionState
    data class Subscribed(
        val email: String?,
    ) : SubscriptionState
}
