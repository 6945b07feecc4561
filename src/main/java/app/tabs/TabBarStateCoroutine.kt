/*
 * Passes ExperimentRegistry.CookingTabRebrand and ProductBottomBarIcon to the view model's
 * countCampaignVisitUseCase each time run is called.
 */
package app.tabs

import app.experiment.variation.ExperimentRegistry

class TabBarStateCoroutine(private val delegate: TabsViewModel) {
    suspend fun run() {
        with(delegate.countCampaignVisitUseCase) {
            invoke(ExperimentRegistry.CookingTabRebrand,
                ExperimentRegistry.ProductBottomBarIcon)
        }
    }
}
