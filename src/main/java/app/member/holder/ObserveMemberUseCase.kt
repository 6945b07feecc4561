package app.member.holder

import app.member.repository.MembershipRepository

/**
 * Holds the membership repository, through which its readers observe the member.
 */
class ObserveMemberUseCase(
    val memberRepository: MembershipRepository,
)
