/*
 * Answers from the current member state, delegating the check to Member2.isMember.
 */
package app.member.holder

class IsMemberActiveUseCase(private val getMemberUseCase: GetMemberUseCase) {
    fun isMember(): Boolean {
        return getMemberUseCase.getMemberState().isMember()
    }
}
