package app.member.holder

import app.member.model.Member
import app.member.repository.MembershipRepository

class GetMemberUseCase(
    private val memberRepository: MembershipRepository,
) {
    /**
     * Returns the repository's current member value, not a stream of updates.
     */
    fun getMemberState(): Member {
        return memberRepository.getDataSource().value
    }
}
