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
import app.home.usecase.MyAhComponentFlatMapInvoker
import app.home.usecase.ObserveMyAhComponentUseCase
import app.lane2.BenefitsModel
import app.lane2.DorviRelStubEntryPointModel
import app.lane2.LaneItem
import app.lane2.LaneModel
import app.lane2.ProfileType
import app.observable.ObservableList
import app.progress.fraction
import app.progress.percentLabel
import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import member.viewdata.ActivateSeldeNexViewData
import member.viewdata.AddSeldeNexViewData
import member.viewdata.BaseViewData
import member.viewdata.LoginOrActivateSeldeNexViewData

/**
 * The MY_AH_LANE lane (the member's entry points, "my-ah-lane"): its entry points cut to the lane's
 * room (LaneEntryPointsFlow), as the lane view data renderHomeItem draws (LaneSection). A lane with
 * no entry points, or a failed fetch, is skipped.
 */
class HomeMyAhLaneTask(private val renderer: HomeContentRenderer) {

    fun createFlow(): Flow<Any?> {
        renderer.myAhComponentUseCase?.let { return componentFlow(it) }
        val entryPoints = renderer.myAhLaneEntryPoints!!
        // A lane the backend doesn't know comes back as no list: an empty lane.
        val lane = entryPoints.entryPointsUseCase.observeEntryPoints("my-ah-lane", CampaignType.MY_AH_LANE)
            .map { if (it.items == null) ObservableList.Success(emptyList<LaneItem>()) else it }
        return LaneEntryPointsFlow(lane, entryPoints).toResultFlow().mapFlow { result ->
            val premium = renderer.homeBonusViewDataMaker.memberUseCase.getMemberState().isPremiumMember()
            result.getOrNull()?.toMyAhLaneViewData(premium).toResult(true)
        }
    }

    /**
     * The member benefits component (MyAhComponentFlatMapInvoker): a logged-in member's lane as above, a visitor's
     * benefits card of their activation progress; a dismissed card (no model) or a failed lane is skipped.
     */
    private fun componentFlow(useCase: ObserveMyAhComponentUseCase): Flow<Any?> =
        flow { MyAhComponentFlatMapInvoker(useCase)(this, null) }.mapFlow { result ->
            when (val model = result.getOrNull() as Any?) {
                is LaneModel -> model.toMyAhLaneViewData(renderer.homeBonusViewDataMaker.memberUseCase.getMemberState().isPremiumMember())
                is BenefitsModel -> model.toBenefitsViewData()
                else -> null
            }.toResult(true)
        }
}

/**
 * The benefits card of an activation progress (renderCard): no bonus card yet asks to link one, a visitor's card
 * to log in or activate it, a member's card to activate it; the bar shows the progress's fraction.
 */
internal fun BenefitsModel.toBenefitsViewData(): BaseViewData = with(profileProgressType) {
    when {
        !hasSeldeNex -> AddSeldeNexViewData(fraction(), percentLabel())
        this is ProfileType.AnonymousProfile -> LoginOrActivateSeldeNexViewData(fraction(), percentLabel())
        else -> ActivateSeldeNexViewData(fraction(), percentLabel())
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
