package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.MembershipModel

/**
 * Turns a membership on: the repository registers it, as the stamps auto-purchase toggle does.
 */
class AddMembershipUseCase(private val memberRepository: MembershipRepository) {
    suspend operator fun invoke(membershipModel: MembershipModel) = memberRepository.registerMembership(membershipModel)
}
