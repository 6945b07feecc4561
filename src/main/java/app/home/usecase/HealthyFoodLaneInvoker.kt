/*
 * Builds the region-specific healthy food lane request, records a campaign visit and fetches the
 * lane's entry points with the campaign properties sent as extra headers.
 */
package app.home.usecase

import app.experiment.variation.CampaignType
import app.lane2.LaneItem
import app.metrics.Properties.MultiProperties
import app.observable.ObservableList

class HealthyFoodLaneInvoker(private val useCase: ObserveHealthyFoodLaneUseCase) : suspend () -> ObservableList<List<LaneItem>?> {
    override suspend operator fun invoke(): ObservableList<List<LaneItem>?> {
        // For example, a region code "NL" gives the lane id "health-lane-nl".
        val healthyFoodLaneId = "health-lane-" + useCase.regionRepository.getRegion().code.lowercase()
        val campaignType = CampaignType.MY_AH_LANE
        // The visit is recorded before the lane is requested, so it counts even when the fetch
        // fails.
        useCase.countCampaignVisitUseCase.recordVisit(campaignType)

        // A null result or any property type other than MultiProperties leaves this null, and no
        // extra headers are sent.
        val campaignProperties = (useCase.genericCampaignPropertiesUseCase(campaign = campaignType) as? MultiProperties)?.properties

        return useCase.myAhLaneV3Repository.getMyAhLaneEntryPoints(
            params = healthyFoodLaneId,
            // The purchase stamp stub belongs to the member lane; a failed healthy food lane falls back empty.
            stubs = false,
            additionalHeaders = campaignProperties.orEmpty()
        )
    }
}
