/*
 * Builds the gift card flow: the single null from getNplCardsInvoke is mapped by flatMapLatest to
 * getNplCardsFlatMapLatest, so each collection runs one feature check and one fetch.
 */
package app.wallet.usecase

import app.loyalty.state.CardsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * getNplCardsFlatMapLatest reads the repository and both feature checks from this instance.
 */
class GetNplCardsUseCase(
    val walletRepository: app.graphql.GraphQlQueries,
    val observeGiftCardStatusChangeUseCase: app.giftcard.usecase.ObserveGiftCardStatusChangeUseCase,
    val hasRegionFeatureUseCase: app.region.HasRegionFeatureUseCase,
    val isFeatureFlagEnabledUseCase: app.campaign2.IsFeatureFlagEnabledUseCase,
) {
    /** The member's first active gift (NPL) card, as getNplCardsFlatMapLatest loads it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<CardsState> = getNplCardsInvoke().flatMapLatest { getNplCardsFlatMapLatest(it, this) }
}
