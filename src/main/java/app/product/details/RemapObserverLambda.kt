package app.product.details

import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import productcard.LargeProductCardViewDataMapperParams
import productdetails.presentation.CrossSellLaneViewData

/**
 * Observes product card changes and remaps the product cards of every cross sell lane
 * in the loaded screen state.
 */
internal class RemapObserverLambda(
    private val delegate: ProductDetailCrossSellLaneViewModelDelegateImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the remap still running for an older change when a newer one
        // arrives, so only the latest card state is written.
        delegate.productCardChangeNotifier.changes().collectLatest {
            // The loaded state is read before update to decide whether to remap; the update lambda
            // remaps the current state it receives, so writes made in between are kept.
            val loaded = delegate.state.value.asLoaded()
            if (loaded != null) {
                delegate.state.update { current ->
                    val latest = current.asLoaded() ?: return@update current
                    latest.copy(
                        items = latest.items.map { item ->
                            if (item is CrossSellLaneViewData) {
                                // Only the product cards are rebuilt from product, quantity and
                                // favorite; any other lane field not passed here is lost.
                                CrossSellLaneViewData(
                                    item.products.map { card ->
                                        delegate.largeProductCardViewDataMapper.map(
                                            LargeProductCardViewDataMapperParams(
                                                card.product,
                                                card.quantity,
                                                card.isFavorite
                                            )
                                        )
                                    }
                                )
                            } else {
                                // Items other than cross sell lanes are kept unchanged.
                                item
                            }
                        }
                    )
                }
                // A campaign visit is counted after every change notification while loaded, not
                // once per screen.
                delegate.countCampaignVisitUseCase.execute(ExperimentRegistry.CrossSellLane)
            }
        }
    }
}
