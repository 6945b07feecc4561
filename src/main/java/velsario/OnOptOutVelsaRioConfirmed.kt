package velsario

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import velsario.campaign.CampaignState

private suspend fun VelsaRioCampaignDetailsViewModel.onOptOutVelsaRioConfirmed() {
    val stateBeforeUpdate = viewState.value
    // Tooltip is set before the call so observed opt-in states stay quiet while opting out.
    viewState.value = CampaignState.Loading
    tooltipShown = true

    when (accessDelegate.optOutVelvaRo()) {
        is Success -> {
            mutableEvents.tryEmit(Close)
        }

        is Failure -> {
            // On failure, restore the tooltip flag and previous view state.
            tooltipShown = false
            viewState.value = stateBeforeUpdate
            mutableEffects.tryEmit(ResourceString(R.string.generic_unexpected_error_message, null))
        }
    }
}
