package mfa.repository

import app.approval.error.ApprovalError
import approval.toApprovalError
import app.mfa2.DefaultMfaDataSource
import result.Result2
import nl.ah.appie.mfa.data.Decision

class MfaRepository(
    private val dataSource: DefaultMfaDataSource,
) {

    suspend fun acceptLogin(challengeId: String, code: String): Result2<ApprovalError, Unit> {
        // The data source error is mapped to ApprovalError, so callers only handle approval
        // errors; success passes through unchanged.
        return when (val result = dataSource.updateState(challengeId, code, Decision.Approved)) {
            is Result2.Failure -> Result2.Failure(result.error.toApprovalError())
            is Result2.Success -> Result2.Success(result.value)
        }
    }

    /**
     * Same as acceptLogin but sends Decision.Denied for the same challenge and code.
     */
    suspend fun denyLogin(challengeId: String, code: String): Result2<ApprovalError, Unit> {
        return when (val result = dataSource.updateState(challengeId, code, Decision.Denied)) {
            is Result2.Failure -> Result2.Failure(result.error.toApprovalError())
            is Result2.Success -> Result2.Success(result.value)
        }
    }
}
