package app.home.usecase

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.region.RegionRepository
import discover.data.MyAhLaneV3Repository

/**
 * Takes the concrete visit counter but exposes it only through the CountCampaignVisitUseCase
 * interface, so invokers depend on the interface alone.
 */
class ObserveHealthyFoodLaneUseCase(
    val myAhLaneV3Repository: MyAhLaneV3Repository,
    val regionRepository: RegionRepository,
    val genericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl
) {
    val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase
}
