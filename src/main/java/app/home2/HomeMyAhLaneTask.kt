package app.home2

import app.entrypoint.DorviRelViewData
import app.entrypoint.EntryPointItem
import app.entrypoint.EntryPointLoadState
import app.entrypoint.MyAhLaneViewData
import app.entrypoint.toFavouriteListsData
import app.entrypoint.toPreviouslyBoughtData
import app.entrypoint.toQuickOptionsData
import app.experiment.variation.CampaignType
import app.home.usecase.LaneEntryPointsFlow
import app.lane2.DorviRelStubEntryPointModel
import app.lane2.LaneItem
import app.lane2.LaneModel
import app.observable.ObservableList
import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The MY_AH_LANE lane (the member's entry points, "my-ah-lane"): its entry points cut to the lane's
 * room (LaneEntryPointsFlow), as the lane view data renderHomeItem draws (LaneSection). A lane with
 * no entry points, or a failed fetch, is skipped.
 */
class HomeMyAhLaneTask(private val renderer: HomeContentRenderer) {

    fun createFlow(): Flow<Any?> {
        val entryPoints = renderer.myAhLaneEntryPoints!!
        // A lane the backend doesn't know comes back as no list: an empty lane.
        val lane = entryPoints.entryPointsUseCase.observeEntryPoints("my-ah-lane", CampaignType.MY_AH_LANE)
            .map { if (it.items == null) ObservableList.Success(emptyList<LaneItem>()) else it }
        return LaneEntryPointsFlow(lane, entryPoints).toResultFlow().mapFlow { result ->
            val premium = renderer.homeBonusViewDataMaker.memberUseCase.getMemberState().isPremiumMember()
            result.getOrNull()?.toMyAhLaneViewData(premium).toResult(true)
        }
    }
}

/**
 * The member lane's entry points as its tiles (cards, extended cards, banners and the purchase
 * stamps stub; tiles belong to the healthy food lane); a fallback list (the fetch failed) ends with
 * a network failure item, which shows the home's error banner.
 */
internal fun LaneModel.toMyAhLaneViewData(showPremiumLabel: Boolean): MyAhLaneViewData? {
    val items: List<EntryPointItem> = entryPoints.items.mapNotNull { item ->
        when (item) {
            is LaneItem.CardItem.RegularCard -> item.toQuickOptionsData()
            is LaneItem.CardItem.ExtendedCard -> item.toFavouriteListsData()
            is LaneItem.BannerItem -> item.toPreviouslyBoughtData()
            DorviRelStubEntryPointModel -> DorviRelViewData
            else -> null
        }
    } + if (entryPoints is ObservableList.Fallback) listOf(EntryPointLoadState.NetworkFailure()) else emptyList()
    return if (items.isEmpty()) null else MyAhLaneViewData(showPremiumLabel, items)
}
