package app.mfa2

import arrow.core.Either
import nl.ah.appie.mfa.data.Decision

/**
 * Sends the member's decision on a login challenge; a failed call is one of the [ApprovalFailure]s.
 */
interface ApprovalApi {

    suspend fun updateState(id: String, code: String, decision: Decision): Either<ApprovalFailure, Unit>

    enum class ApprovalFailure {
        AlreadyApproved,
        AlreadyDenied,
        IdNotFound,
        Connection,
        Unknown,
    }
}
