package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Holds the membership repository.
 */
class MemberOffersHolder(private val memberRepository: MembershipRepository) {
    /** Removes a subscription (issue 74: the completed step's physical packing slip and track-and-trace SMS). */
    suspend fun removeSubscription(subscriptionModel: SubscriptionModel) = memberRepository.updateSubscription(subscriptionModel)
}
