/*
 * Runs one stamp transfer through the data source and wraps the mapped share outcome in a Result.
 * The saveItem response is cast to StampTransferResult, and the mapper runs whether or not that
 * call succeeds, so the outer Result fails only when mapping itself throws.
 */
package app.stamp.gifting

import app.fir.api.FirDataSource
import app.loyalty.BalanceOutcome as ShareResult
import app.loyalty.StampTransferResult
import app.stamps.mapper.toShareResult
import java.util.concurrent.CancellationException

class GartaTecRequestTransferUseCase(private val stampsRepository: FirDataSource) {
    suspend operator fun invoke(
        programId: Int,
        stampCode: String
    ): Result<ShareResult> {
        return try {
            // A failed transfer call is still mapped, with a missing response
            val transferResult = try {
                Result.success(
                    stampsRepository.saveItem(
                        stampCode,
                        programId
                    ) as StampTransferResult
                )
            } catch (c: CancellationException) {
                // Rethrown so coroutine cancellation stops the call instead of being mapped as a
                // missing response.
                throw c
            } catch (t: Exception) {
                Result.failure(t)
            }
            Result.success(toShareResult(transferResult.getOrNull()))
        } catch (c: CancellationException) {
            // Same reason as above: cancellation raised while mapping must not become a failed
            // Result.
            throw c
        } catch (t: Exception) {
            Result.failure(t)
        }
    }
}
