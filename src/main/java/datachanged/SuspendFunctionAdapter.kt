package datachanged

import app.member.holder.MemberSessionHolder

// Refreshes the member session, dropping the result so it fits a `suspend () -> Unit` callback.
class SuspendFunctionAdapter(private val holder: MemberSessionHolder) {
    /**
     * Exceptions from the sync propagate to the caller.
     */
    suspend operator fun invoke() {
        holder.repository.syncMember()
    }
}
