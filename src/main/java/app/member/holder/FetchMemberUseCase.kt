package app.member.holder

import app.member.repository.MembershipRepository
import app.model3.Member2

/**
 * Fetches the member again from the backend and returns it (the held member when the fetch fails).
 */
class FetchMemberUseCase(
    private val memberRepository: MembershipRepository,
) {
    suspend operator fun invoke(): Member2 = memberRepository.getCurrentMember()
}
