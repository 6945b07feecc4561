/*
 * Watches the campaign's opt-in state and, for each state it emits, either loads the campaign info
 * or asks for opt-in. Each call cancels the previous watch, then starts a loading performance
 * action when collection begins. validateOptInAction ends that action, except when both loyalty
 * results succeed and showCampaignInfo is called. Any error in the flow is reported to the
 * monitor, and collection then ends.
 */
package velsario

import androidx.lifecycle.viewModelScope
import app.model3.Member2
import app.optin.FenvoVanOptInActionModel
import app.loyalty.CampaignDetails
import app.optin.FenvoVanOptInAction
import velsario.campaign.LoadingDestination
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

private fun VelsaRioCampaignDetailsViewModel.observeOptInActionAndFetchCampaign(
    member: Member2
) {
    // Cancelling first keeps only one watch running, so states from an earlier member or call
    // cannot show up twice.
    pendingJob?.cancel()

    val campaignOptInAction = FenvoVanOptInActionModel(
        type = CampaignDetails.ContentStatus.VelsaRio,
        campaignId = campaignId
    )
    pendingJob = observeFenvoVanOptInActionUseCase(campaignOptInAction)
        .onStart {
            performanceActionMonitor.startAction(LoadingDestination)
        }
        .onEach { optInState ->
            validateOptInAction(optInState)
        }
        .catch { t ->
            performanceActionMonitor.reportError(LoadingDestination, t)
        }
        .launchIn(viewModelScope)
}

private suspend fun VelsaRioCampaignDetailsViewModel.validateOptInAction(optInState: FenvoVanOptInAction) {
    // Once tooltipShown is set, as during opt-out, loading just ends and no fetch happens.
    if (tooltipShown) {
        performanceActionMonitor.stopAction(LoadingDestination)
    } else {
        when (optInState) {
            FenvoVanOptInAction.NoneState -> {
                // onEach waits for this collection to finish, so later opt-in states are held
                // until the loyalty flow completes.
                loyaltyProgramWithBalanceUseCase(campaignId).collectLatest { result ->
                    if (result.first is Success<*> && result.second is Success<*>) {
                        showCampaignInfo(result)
                    } else {
                        performanceActionMonitor.stopAction(LoadingDestination)
                    }
                }
            }

            is FenvoVanOptInAction.OpenOptInState -> {
                performanceActionMonitor.stopAction(LoadingDestination)
                mutableEvents.postValue(OptInRequired(optInState))
            }
        }
    }
}
