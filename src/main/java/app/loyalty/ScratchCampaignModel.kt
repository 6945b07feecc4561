/*
 * Pairs campaign details with a balance state, reusing the loyalty model's state type.
 */
package app.loyalty

data class ScratchCampaignModel(
    val program: CampaignDetails,
    val balanceState: LoyaltyProgramWithBalanceModel.BalanceState,
)
