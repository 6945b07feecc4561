/*
 * Fetches programId's program with refresh set to true and emits the Result as is, so its FAQ link
 * is not sanitized here.
 */
package fenvovan

import kotlinx.coroutines.flow.FlowCollector
import app.loyalty.CampaignDetails

class GetLoyaltyProgramWithBalanceInvokeContinuation(
    private val useCase: GetLoyaltyProgramWithBalanceUseCase,
    private val programId: Long
) {
    suspend fun invoke(collector: FlowCollector<Result<CampaignDetails>>) {
        val resp = useCase.getLoyaltyProgramUseCase.getLoyaltyProgram(programId, true)
        collector.emit(resp)
    }
}
