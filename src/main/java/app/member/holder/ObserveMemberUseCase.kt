package app.member.holder

import app.member.repository.MembershipRepository
import app.model3.Member2
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the membership repository, through which its readers observe the member.
 */
class ObserveMemberUseCase(
    val memberRepository: MembershipRepository,
) {
    /** The member as the repository holds it, and each change to it. */
    operator fun invoke(): StateFlow<Member2> = memberRepository.dataSource
}
