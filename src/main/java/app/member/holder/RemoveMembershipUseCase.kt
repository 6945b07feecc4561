package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.MembershipModel

/**
 * Turns a membership off: the repository's update of it, as the stamps opt-out and auto-purchase toggle use it.
 */
class RemoveMembershipUseCase(private val memberRepository: MembershipRepository) {
    suspend operator fun invoke(membershipModel: MembershipModel) = memberRepository.updateMembership(membershipModel)
}
