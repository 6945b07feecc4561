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

    /**
     * Fetches the member again from the backend; a silent refresh lets a failure pass (the member
     * held stays as it was), any other one throws it to the caller.
     */
    suspend fun refresh(silent: Boolean) {
        if (silent) {
            runCatching { memberRepository.syncMember() }
        } else {
            memberRepository.syncMember()
        }
    }
}
