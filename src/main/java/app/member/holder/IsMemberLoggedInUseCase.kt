/*
 * Reads the logged-in flag straight from the repository's current member value, and both methods
 * answer the same.
 */
package app.member.holder

import app.member.repository.MembershipRepository

class IsMemberLoggedInUseCase(
    private val memberRepository: MembershipRepository,
) {
    fun isMemberLoggedIn(): Boolean {
        return memberRepository.dataSource.value.loggedIn
    }

    /** As [isMemberLoggedIn]. */
    fun isLoggedIn(): Boolean = isMemberLoggedIn()
}
