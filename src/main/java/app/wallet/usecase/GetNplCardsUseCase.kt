package app.wallet.usecase

/**
 * Holds the dependencies that the NPL cards flow reads.
 */
class GetNplCardsUseCase(
    val walletRepository: app.graphql.GraphQlQueries,
    val observeGiftCardStatusChangeUseCase: app.giftcard.usecase.ObserveGiftCardStatusChangeUseCase,
    val hasRegionFeatureUseCase: app.region.HasRegionFeatureUseCase,
    val isFeatureFlagEnabledUseCase: app.campaign2.IsFeatureFlagEnabledUseCase,
)
