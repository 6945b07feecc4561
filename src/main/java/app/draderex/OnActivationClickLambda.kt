/*
 * Starts activation of the offer shown on a clicked product list item, taking the offer from its
 * card's details, with the activator's view events going to onResult and its view-data updates
 * going to onEvent.
 */
package app.draderex

import app.quatevel.state.OfferListItem
import app.compose.screens2.FragmentLambda

class OnActivationClickLambda(
    private val viewModel: QuateVelViewModel,
    private val activationClick: OfferListItem.OfferProductListItem,
) {
    suspend operator fun invoke() {
        val productCardViewData = activationClick.offerProductCardViewData.details
        viewModel.bonusOfferActivator.activateOffer(
            offer = productCardViewData,
            onError = FragmentLambda(2),
            emitViewEvent = viewModel::onResult,
            updateViewData = viewModel::onEvent
        )
    }
}
