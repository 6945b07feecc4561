/*
 * Records a campaign visit for the tooltip feature flag group through the view model's use case.
 */
package app.mylist.view

import app.experiment.variation.FeatureFlagKeys

class CountOrderModeEmptyStateVisit(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        viewModel.countCampaignVisitUseCase(FeatureFlagKeys.TooltipFlagGroup.instance)
    }
}
