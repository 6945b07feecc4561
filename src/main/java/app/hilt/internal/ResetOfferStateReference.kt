/*
 * Adapts the offer view model into a plain callback that marks the activation error as shown.
 */
package app.hilt.internal

import quatevel.offer.QuateVelOfferViewModel

internal class ResetOfferStateReference(
    private val viewModel: QuateVelOfferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onActivationErrorShown()
    }
}
