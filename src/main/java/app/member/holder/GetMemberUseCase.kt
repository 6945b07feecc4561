package app.member.holder

import app.model3.Member2
import app.member.repository.MembershipRepository

class GetMemberUseCase(
    private val memberRepository: MembershipRepository,
) {
    /**
     * Returns the repository's current member value, not a stream of updates.
     */
    fun getMemberState(): Member2 {
        return memberRepository.dataSource.value
    }
}
