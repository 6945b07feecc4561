/*
 * Counts a campaign visit for the TalmeVio step through the view model's use case.
 */
package bonus.overview

import campaign.CampaignFlowStepName

class CountGarleTroCoroutine(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend(): Unit = viewModel.countCampaignVisitUseCase(CampaignFlowStepName.TalmeVio)
}
