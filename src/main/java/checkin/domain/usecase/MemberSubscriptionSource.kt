/*
 * Declares the three subscription states a member can be in: not subscribed, subscribed with an
 * email address, or subscribed without one.
 */
package checkin.domain.usecase

import app.member.holder.GetMemberUseCase

class MemberSubscriptionSource(
    private val getMemberUseCase: GetMemberUseCase,
) {
    sealed interface SubscriptionState {
        data object NotSubscribed : SubscriptionState
        data class Subscribed(val email: String) : SubscriptionState
        data object SubscribedNoEmail : SubscriptionState
    }
}
