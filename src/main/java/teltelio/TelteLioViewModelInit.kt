/*
 * Counts a campaign visit for each of three experiments, at most once per holder, by checking and
 * setting each holder's visited flag before invoking its use case.
 */
package teltelio

import app.experiment.variation.ExperimentRegistry

suspend fun TelteLioViewModel.TelteLioViewModelInit() {
    if (!campaignVisitStore.visited) {
        // The flag is set before the suspending call, so a repeated init sees it already visited.
        campaignVisitStore.visited = true
        campaignVisitStore.countCampaignVisitUseCase.invoke(ExperimentRegistry.VagueTermSearch)
    }
    if (!campaignVisitTracker.visited) {
        campaignVisitTracker.visited = true
        campaignVisitTracker.countCampaignVisitUseCase.invoke(ExperimentRegistry.ProductCardWithCheckbox)
    }
    if (!campaignVisitRecorder.visited) {
        campaignVisitRecorder.visited = true
        campaignVisitRecorder.countCampaignVisitUseCase.invoke(ExperimentRegistry.SmallProductCardsOnTelteLio)
    }
}
