package app.home.usecase

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.region.RegionRepository
import discover.data.MyAhLaneV3Repository

/**
 * What the healthy food lane's invoker reads: the lane repository, the region, the campaign
 * properties and the visit counter (the implementation, which holds the visit methods).
 */
class ObserveHealthyFoodLaneUseCase(
    val myAhLaneV3Repository: MyAhLaneV3Repository,
    val regionRepository: RegionRepository,
    val genericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
    val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl
)
