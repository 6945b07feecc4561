/*
 * Records a visit to the PREVIOUSLY_BOUGHT_CAMPAIGN through the view model's campaign visit use
 * case, which is read once at construction.
 */
package pbo.presentation

import app.experiment.variation.CampaignType

class CountCampaignIfNeededAction(private val viewModel: PboViewModel) {
    private val campaignVisitUseCase = viewModel.deps.campaignVisitUseCase

    suspend operator fun invoke() {
        campaignVisitUseCase(CampaignType.PREVIOUSLY_BOUGHT_CAMPAIGN)
    }
}
