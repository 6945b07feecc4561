/*
 * Loads a program from the stamps repository and returns the outcome as a Result; only
 * cancellation is rethrown, every other exception becomes a failure.
 */
package fenvovan

import app.loyalty.CampaignDetails
import stamps.StampsRepository
import java.util.concurrent.CancellationException

class GetLoyaltyProgramUseCase(
    private val stampsRepository: StampsRepository
) {
    suspend fun getLoyaltyProgram(programId: Long, refresh: Boolean): Result<CampaignDetails> {
        return try {
            val resp = stampsRepository.getProgram(programId, refresh)
            // A null response becomes a failure carrying IllegalStateException.
            Result.success(checkNotNull(resp) { "No program found with id: $programId" })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
