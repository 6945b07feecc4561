/*
 * Turns each upstream signal into a fresh balance lookup for campaignId, emitting one BalanceState
 * per signal in order; nothing is fetched until this flow is collected.
 */
package fenvovan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState

class GetScratchCampaignFlow(
    private val upstream: Flow<Unit>,
    private val getScratchCampaignUseCase: GetScratchCampaignUseCase,
    private val campaignId: Long
) : Flow<LoyaltyProgramWithBalanceModel.BalanceState> {
    override suspend fun collect(collector: FlowCollector<LoyaltyProgramWithBalanceModel.BalanceState>) {
        upstream.collect {
            // Failures are swallowed: a failed Result becomes Unavailable rather than ending the
            // flow.
            val balanceAvailable = getScratchCampaignUseCase.getLoyaltyBalanceUseCase(campaignId, true)
                .getOrNull()?.let { BalanceState.Available(it) } ?: BalanceState.Unavailable
            collector.emit(balanceAvailable)
        }
    }
}
