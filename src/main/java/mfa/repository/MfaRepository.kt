/*
 * Sends an approve or deny decision for a login challenge to the data source and turns its Either
 * result into a Result2. Callers therefore get ApprovalError failures rather than the data
 * source's own error type.
 */
package mfa.repository

import app.approval.error.ApprovalError
import app.approval.error.toApprovalError
import app.mfa2.DefaultMfaDataSource
import arrow.core.Either
import result.Result2
import nl.ah.appie.mfa.data.Decision

class MfaRepository(
    private val dataSource: DefaultMfaDataSource,
) {

    suspend fun acceptLogin(challengeId: String, code: String): Result2<ApprovalError, Unit> {
        // Left holds the data source's error, which toApprovalError converts; Right holds Unit,
        // which is passed through as Success.
        return when (val result = dataSource.updateState(challengeId, code, Decision.APPROVED)) {
            is Either.Left -> Result2.Failure(result.value.toApprovalError())
            is Either.Right -> Result2.Success(result.value)
        }
    }

    /**
     * Same as acceptLogin but sends Decision.DENIED for the same challenge and code.
     */
    suspend fun denyLogin(challengeId: String, code: String): Result2<ApprovalError, Unit> {
        return when (val result = dataSource.updateState(challengeId, code, Decision.DENIED)) {
            is Either.Left -> Result2.Failure(result.value.toApprovalError())
            is Either.Right -> Result2.Success(result.value)
        }
    }
}
