package app.wallet.usecase

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.flow

/**
 *
 * Get NPL Cards
 *
 */
internal fun getNplCardsFlatMapLatest(
    promotionId: String?,
    useCase: GetNplCardsUseCase,
) = flow <app.loyalty.state.CardsState> {
    // Both the feature flag and the region feature must be on; otherwise only NotAvailable is
    // emitted and nothing is fetched.
    if (!useCase.isFeatureFlagEnabledUseCase(app.featureflags.FeatureFlag.AH_WALLET_NPL)
        || !useCase.hasRegionFeatureUseCase(app.region.FeatureFlag.AH_WALLET_NPL)) {
        emit(app.loyalty.state.CardsState.NotAvailable)
        return@flow
    }

    emit(app.loyalty.state.CardsState.Loading)

    // get response; cancellation is rethrown, other exceptions become a failure
    val resultWallets = try {
        // The gift card query gives the cards no priority: the first active card in the answer's order.
        Result.success(useCase.walletRepository.fetchGiftCards().filter {
            it.status == app.loyalty.state.Card.Status.ACTIVE
        })
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the flow stops when the collector cancels, instead of being
        // reported as Error.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    if (resultWallets.isSuccess) {
        val card = resultWallets.getOrThrow().firstOrNull()

        // No active cards, or a top card with a balance of zero or less, both count as NoCards.
        val state = if (card == null
            || card.balance <= java.math.BigDecimal.ZERO) {
            app.loyalty.state.CardsState.NoCards(null)
        } else {
            app.loyalty.state.CardsState.Active(card)
        }
        emit(state)
    } else {
        emit(app.loyalty.state.CardsState.Error(null))
    }
}
