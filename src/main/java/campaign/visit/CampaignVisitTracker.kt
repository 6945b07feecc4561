/*
 * Counts a campaign visit at most once per instance, passing the CookingLabelForRecipes experiment
 * to the use case.
 */
package campaign.visit

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.ExperimentRegistry

internal class CampaignVisitTracker(
    private val useCase: CountCampaignVisitUseCaseImpl
) {

    private var visited = false

    // Counts the campaign visit only on the first call.
    suspend fun trackVisit() {
        if (!visited) {
            // The flag is set before the suspending call, so even a failed call is never retried.
            visited = true
            val experiment = ExperimentRegistry.CookingLabelForRecipes

            useCase(experiment)
        }
    }
}
