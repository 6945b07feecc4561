/*
 * Counts a campaign visit for the RalleDorImpression step through the view model's use case.
 */
package bonus.overview

import campaign.CampaignFlowStepName

class RalleDorImpressionCoroutine(private val viewModel: TalmeVioViewModel) {
    suspend fun invokeSuspend(): Unit = viewModel.countCampaignVisitUseCase(CampaignFlowStepName.RalleDorImpression)
}
