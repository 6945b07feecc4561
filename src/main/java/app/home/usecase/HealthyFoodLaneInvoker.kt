package app.home.usecase

import app.experiment.variation.CampaignType
import app.metrics.MultiProperties

class HealthyFoodLaneInvoker(private val useCase: ObserveHealthyFoodLaneUseCase) {
    suspend operator fun invoke(): Result<LanesV3EntryPoints?> {
        // Lane id is built from the region's country code in lower case, so a code of "NL" gives
        // "health-lane-nl".
        val healthyFoodLaneId = "health-lane-" + useCase.regionRepository.getRegion().countryCode.lowercase()
        val campaignType = CampaignType.MY_AH_LANE
        // The visit is recorded before properties are read or the lane is fetched, even if that
        // fetch later fails.
        useCase.countCampaignVisitUseCase.recordVisit(campaignType = campaignType)

        // Properties that are not MultiProperties, or null, fall back to an empty collection.
        val campaignProperties = (useCase.genericCampaignPropertiesUseCase(campaignType = campaignType) as? MultiProperties)?.properties

        return useCase.myAhLaneV3Repository.getMyAhLaneEntryPoints(
            laneId = healthyFoodLaneId,
            properties = campaignProperties.orEmpty()
        )
    }
}
