/*
 * Result of a member update: Success carries the mapped member, and each Failure case names why
 * the update failed, with ConnectionIssue also holding the API error.
 */
package app.member.update

import app.model3.Member2
import app.util.result.ApiError

sealed interface UpdateMemberOutcome {
    data class Success(val updatedMember: Member2) : UpdateMemberOutcome

    sealed interface Failure : UpdateMemberOutcome {
        data object Forbidden : Failure
        data object Invalid : Failure
        data object TooYoung : Failure
        data object Unknown : Failure
        data class ConnectionIssue(val error: ApiError) : Failure
    }
}
