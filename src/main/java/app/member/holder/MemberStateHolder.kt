package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Turns a subscription on: the repository registers it, as AddMembershipUseCase does a membership.
 */
class MemberStateHolder(
    private val memberRepository: MembershipRepository,
) {
    suspend operator fun invoke(subscriptionModel: SubscriptionModel) = memberRepository.registerSubscription(subscriptionModel)
}
