/*
 * Routes one loaded campaign Result into the details view model: a success closes the performance
 * action for LoadingDestination and applies the details, while a failure reports the error to the
 * same tracker and publishes an Error state built by ErrorMapper.
 */
package velsario

import velsario.campaign.CampaignState
import velsario.campaign.LoadingDestination
import app.loyalty.LoyaltyProgramWithBalanceModel
import errors.ErrorMapper

internal class FetchCampaignInfoCoroutine(
    private val viewModel: VelsaRioCampaignDetailsViewModel
) {
    suspend operator fun invoke(
        campaignResult: Result<LoyaltyProgramWithBalanceModel>,
    ) {
        campaignResult.onSuccess { campaignData ->
            viewModel.performanceActionMonitor.finishAction(LoadingDestination.instance)
            viewModel.applyCampaignDetails(campaignData)
        }
        campaignResult.exceptionOrNull()?.let {
            viewModel.performanceActionMonitor.reportError(
                key = LoadingDestination.instance,
                error = it
            )
            viewModel.viewState.value = CampaignState.Error(
                state = ErrorMapper.map(it)
            )
        }
    }
}
