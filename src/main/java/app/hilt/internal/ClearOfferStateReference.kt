package app.hilt.internal

import quatevel.offer.QuateVelOfferViewModel
import kotlinx.coroutines.flow.update

internal class ClearOfferStateReference(
    private val viewModel: QuateVelOfferViewModel
) : () -> Unit {
    override fun invoke() {
        // Clearing this data dismisses the max-activations view until the state is set again.
        viewModel.mutableState.update { it.copy(maxActivationsReachedViewData = null) }
    }
}
