/*
 * Fetches the loyalty points balance for a program, optionally forcing a refresh, and wraps the
 * outcome in a Result instead of throwing.
 */
package fenvovan

import app.fir.api.FirDataSource
import app.loyalty.LoyaltyPointsBalanceModel
import java.util.concurrent.CancellationException

class GetLoyaltyBalanceUseCase(
    private val repository: FirDataSource
) {

    // Cancellation is rethrown; any other exception becomes a failed Result
    suspend operator fun invoke(programId: Long, shouldRefresh: Boolean): Result<LoyaltyPointsBalanceModel> = try {
        Result.success(
            repository.getBalance(
                programId.toInt(),
                shouldRefresh
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
