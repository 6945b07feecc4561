/*
 * Fetches the balance for balanceId through the use case, passing false second, and emits that
 * Result, failure included, unchanged to the collector.
 */
package fenvovan

import kotlinx.coroutines.flow.FlowCollector
import app.loyalty.LoyaltyPointsBalanceModel

class GetLoyaltyBalanceInvokeContinuation(
    private val useCase: GetLoyaltyProgramWithBalanceUseCase,
    private val balanceId: Long
) { 
    suspend fun invoke(collector: FlowCollector<Result<LoyaltyPointsBalanceModel>>) {
        val balanceResult = useCase.getLoyaltyBalanceUseCase(balanceId, false)
        collector.emit(balanceResult)
    }
}
