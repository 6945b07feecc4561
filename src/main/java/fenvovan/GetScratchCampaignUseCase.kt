package fenvovan

import app.loyalty.ScratchCampaignModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Bundles both loyalty use cases; LoyaltyProgramFlow reads getLoyaltyProgramUseCase from it.
 */
class GetScratchCampaignUseCase internal constructor(
    val getLoyaltyProgramUseCase: GetLoyaltyProgramUseCase,
    val getLoyaltyBalanceUseCase: GetLoyaltyBalanceUseCase,
) {
    /**
     * The campaign with its card balance: the program once ([LoyaltyProgramFlow]), the balance at the
     * start and again on each [balanceUpdateTriggerFlow] signal ([GetScratchCampaignFlow]); a failed
     * program load (a finished campaign among them) arrives as a failure.
     */
    operator fun invoke(campaignId: Long, balanceUpdateTriggerFlow: Flow<Unit>): Flow<Result<ScratchCampaignModel>> =
        combine(
            LoyaltyProgramFlow(this, campaignId)().filterNotNull(),
            GetScratchCampaignFlow(merge(GetScratchBalanceFlow()(), balanceUpdateTriggerFlow), this, campaignId),
            CombineScratchResultContinuation()::combine,
        )
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
}
