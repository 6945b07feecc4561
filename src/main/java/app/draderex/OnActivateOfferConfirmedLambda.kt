/*
 * Passes a confirmed activation or deactivation of one bonus offer to the view model's offer
 * activator, which sends its view events to onResult and its view-data updates to onEvent.
 */
package app.draderex

import app.image.ui.ImageLambda
import bonus6.BonusOffer

class OnActivateOfferConfirmedLambda(
    private val viewModel: QuateVelViewModel,
    private val offer: BonusOffer,
    private val activate: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.bonusOfferActivator.activateOfferConfirmed(
            offer = offer,
            activate = activate,
            onToastDismissed = ImageLambda(4),
            emitViewEvent = viewModel::onResult,
            updateViewData = viewModel::onEvent
        )
    }
}
