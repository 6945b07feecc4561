/*
 * Opts out while showing loading. On success the screen closes. On failure the earlier view state
 * and the tooltip flag are put back, and a generic error message is posted.
 */
package velsario

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import result.Result2
import velsario.campaign.CampaignState

internal suspend fun VelsaRioCampaignDetailsViewModel.onOptOutVelsaRioConfirmed() {
    val stateBeforeUpdate = viewState.value
    viewState.value = CampaignState.Loading
    tooltipShown = true

    when (accessDelegate.optOutVelvaRo()) {
        is Result2.Success -> {
            mutableEvents.postValue(LoyaltyAction.Close)
        }

        is Result2.Failure -> {
            tooltipShown = false
            viewState.value = stateBeforeUpdate
            mutableEffects.post(ResourceString(R.string.generic_unexpected_error_message, null))
        }
    }
}
