package app.member.holder

import app.member.repository.MembershipRepository

class IsMemberLoggedInUseCase(
    private val memberRepository: MembershipRepository,
) {
    fun isMemberLoggedIn(): Boolean {
        // Reads isLoggedIn, while other use cases here read the loggedIn property.
        return memberRepository.getDataSource().value.isLoggedIn
    }
}
