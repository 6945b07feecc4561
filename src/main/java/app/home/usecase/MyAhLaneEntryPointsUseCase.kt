package app.home.usecase

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.campaign2.ObserveGenericCampaignPropertiesUseCase
import app.experiment.variation.CampaignType
import app.lane2.LaneItem
import app.observable.ObservableList
import app.region.RegionRepository
import app.region2.RegionMemberUseCase
import discover.data.MyAhLaneV3Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

/**
 * Gets the entry points of a lane component.
 *
 * @param regionRepository Provides the currently selected region.
 * @param myAhLaneV3Repository Retrieves the entry points.
 * @param isDorviRelAvailableUseCase Checks availability of purchase stamps.
 * @param observeAssignmentsUseCase Observes the assignments the campaign properties are read from.
 * @param countCampaignVisitUseCase Counts a visit of the campaign.
 */
class MyAhLaneEntryPointsUseCase(
    private val regionRepository: RegionRepository,
    private val myAhLaneV3Repository: MyAhLaneV3Repository,
    private val isDorviRelAvailableUseCase: RegionMemberUseCase,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) {

    /** Observes the entry points of the given component; a campaign visit is counted when collecting starts. */
    fun observeEntryPoints(
        componentName: String,
        campaignType: CampaignType?,
    ): Flow<ObservableList<List<LaneItem>?>> {
        // Only a non-null campaign type records a visit, once per collection, before the first
        // assignment arrives; with null the flow still runs but nothing is counted.
        return ObserveGenericCampaignPropertiesUseCase(observeAssignmentsUseCase(), campaignType)
            .onStart { if (campaignType != null) countCampaignVisitUseCase.recordVisit(campaignType) }
            .let(::EntryPointsMapFlow)
            .mapLatest { entryPointStrategy ->
                val region = regionRepository.getRegion().code.lowercase()
                // The cache key joins the component name and lowercased region code, e.g. "lane"
                // in region "NL" gives "lane-nl", so each region caches separately.
                val cacheKey = buildString {
                    append(componentName)
                    append("-", region)
                }
                // The availability check runs again for every emission rather than once per
                // collection.
                val isDorviRelAvailable =
                    isDorviRelAvailableUseCase()
                // Because of mapLatest, a new assignment cancels a fetch still running and only
                // the newest result is emitted.
                return@mapLatest myAhLaneV3Repository.getMyAhLaneEntryPoints(
                    params = cacheKey,
                    stubs = isDorviRelAvailable,
                    additionalHeaders = entryPointStrategy,
                )
            }
    }
}
