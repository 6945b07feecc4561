/*
 * Records a campaign visit for the order-menu feature flag group through the view model's use
 * case.
 */
package app.mylist.view

import app.experiment.variation.FeatureFlagKeys

class CountGarleTroOrderMenuAb(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        viewModel.countCampaignVisitUseCase(FeatureFlagKeys.OrderMenuFlagGroup.instance)
    }
}
