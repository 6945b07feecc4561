/*
 * Counts a campaign visit through the counting use case at most once per controller, and does
 * nothing when no campaign was given.
 */
package app.campaign6

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.Experiment

class CampaignVisitController(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val campaign: Experiment? = null,
) {

    val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase

    var campaignVisited: Boolean = false

    /** Counts a visit of [campaign], once per controller. */
    suspend operator fun invoke() {
        if (campaignVisited || campaign == null) return
        // The flag is set before the suspend call, so a repeat call returns early even while
        // counting runs or after it fails.
        campaignVisited = true
        (countCampaignVisitUseCase as CountCampaignVisitUseCaseImpl)(campaign)
    }

}
