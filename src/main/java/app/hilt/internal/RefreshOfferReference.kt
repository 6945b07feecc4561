package app.hilt.internal

import quatevel.offer.QuateVelOfferViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshOfferReference(
    private val viewModel: QuateVelOfferViewModel
) : () -> Unit {
    override fun invoke() {
        // Launched in the view model scope so the refresh is not cancelled with the caller.
        viewModel.viewModelScope.launch {
            quatevel.offer.ActivateOfferCoroutine()
        }
    }
}
