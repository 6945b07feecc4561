/*
 * Packs an already loaded campaign and a scratch balance state into one ScratchCampaignModel,
 * without checking or changing either value.
 */
package fenvovan

import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.ScratchCampaignModel

class CombineScratchResultContinuation() {
    fun combine(
        program: CampaignDetails,
        scratchResult: LoyaltyProgramWithBalanceModel.BalanceState
    ): ScratchCampaignModel {
        return ScratchCampaignModel(program, scratchResult)
    }
}
