/*
 * Adapts the offer view model into a plain callback that marks the completion event consumed.
 */
package app.hilt.internal

import quatevel.offer.QuateVelOfferViewModel

internal class ClearOfferStateReference(
    private val viewModel: QuateVelOfferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onQuateVelCompleteEventConsumed()
    }
}
