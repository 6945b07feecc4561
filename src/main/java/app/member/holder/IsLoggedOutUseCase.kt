/*
 * Answers logged-out as the negation of the current member's logged-in flag.
 */
package app.member.holder

class IsLoggedOutUseCase(private val getMemberUseCase: GetMemberUseCase) {
    fun isLoggedOut(): Boolean {
        return !getMemberUseCase.getMemberState().loggedIn
    }
}
