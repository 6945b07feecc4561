package app.hilt.internal

import quatevel.offer.QuateVelOfferViewModel

internal class RefreshOfferReference(
    private val viewModel: QuateVelOfferViewModel
) : () -> Unit {
    override fun invoke() {
        // onActivateOffer launches in the view model scope, so the refresh is not cancelled with the caller.
        viewModel.onActivateOffer()
    }
}
