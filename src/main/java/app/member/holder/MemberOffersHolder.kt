package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Holds the membership repository.
 */
class MemberOffersHolder(private val memberRepository: MembershipRepository) {
    /** Removes a subscription. */
    suspend fun removeSubscription(subscriptionModel: SubscriptionModel) = memberRepository.updateSubscription(subscriptionModel)
}
