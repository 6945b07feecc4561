package app.member.holder

import app.member.repository.MembershipRepository

/**
 * Whether the member held now is a business (B2B) customer.
 */
class IsMemberB2BUseCase(
    private val memberRepository: MembershipRepository,
) {
    operator fun invoke(): Boolean = memberRepository.dataSource.value.isB2B
}
