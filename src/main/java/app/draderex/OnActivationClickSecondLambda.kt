/*
 * Starts activation of the alvoVan offer carried by a clicked list item's card, with the
 * activator's view events going to onResult and its view-data updates going to onEvent.
 */
package app.draderex

import app.quatevel.state.OfferListItem
import app.quatevel.ui.CompositionLambda

class OnActivationClickSecondLambda(
    private val viewModel: QuateVelViewModel,
    private val clickAction: OfferListItem.OfferAlvoVanListItem,
) {
    suspend operator fun invoke() {
        val alvoVan = clickAction.offerAlvoVanCardViewData.alvoVan
        viewModel.bonusOfferActivator.activateOffer(
            offer = alvoVan,
            onError = CompositionLambda(4),
            emitViewEvent = viewModel::onResult,
            updateViewData = viewModel::onEvent
        )
    }
}
