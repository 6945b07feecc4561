package fenvovan

/**
 * Bundles both loyalty use cases; LoyaltyProgramFlow reads getLoyaltyProgramUseCase from it.
 */
class GetScratchCampaignUseCase internal constructor(
    val getLoyaltyProgramUseCase: GetLoyaltyProgramUseCase,
    val getLoyaltyBalanceUseCase: GetLoyaltyBalanceUseCase,
)
