/*
 * Receives gifted stamps by running three repository calls at once in one coroutine scope: the
 * stamp transfer, the program content and the program's balances. Each call catches its own
 * failure into a Result, which later becomes null, so one failed lookup does not fail the others.
 * Cancellation is rethrown at every level.
 */
package minetor

import app.stamps.mapper.toShareResult
import app.gifting.StampTransferAndDetail
import app.fir.api.FirDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import nl.ah.appie.model.stampsdigital.GartaTecModel

class ReceiveGiftedStampsUseCase(
    private val stampsRepository: FirDataSource,
) {
    /**
     * Resolves to failure only when an exception escapes outside the three lookups, for example
     * from toShareResult, while cancellation always propagates.
     */
    suspend operator fun invoke(gartaTecModel: GartaTecModel): Result<StampTransferAndDetail> = coroutineScope {
        try {
            // Each lookup may fail on its own; a failed part becomes null (or a zero balance)
            val stampTransfer = async {
                try {
                    Result.success(stampsRepository.transferStamps(gartaTecModel.stampShareUuid))
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope stops this coroutine instead of being
                    // stored as a failure.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            val loyaltyProgramDeferred = async {
                try {
                    Result.success(stampsRepository.getProgramContent(gartaTecModel.stampProgramId))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            val loyaltyPointsBalances = async {
                try {
                    Result.success(stampsRepository.getBalances(listOf(gartaTecModel.stampProgramId.toInt())))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }

            // All three lookups start before the first await, so they run concurrently, and a
            // failed lookup yields null here.
            val transferData = stampTransfer.await().getOrNull()
            val loyaltyProgramDetail = loyaltyProgramDeferred.await().getOrNull()
            val balance = loyaltyPointsBalances.await().getOrNull()

            val shareResult = toShareResult(transferData)
            // Picks this program's entry from the balances; a missing entry or a failed lookup
            // gives 0.
            val stampBalance = balance?.find { it.programId == gartaTecModel.stampProgramId.toInt() }?.balance ?: 0

            Result.success(StampTransferAndDetail(shareResult, loyaltyProgramDetail, stampBalance))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
