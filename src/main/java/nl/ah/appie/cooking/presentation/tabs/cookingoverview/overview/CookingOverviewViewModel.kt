/*
 * Drives the cooking overview screen: lane types and paging indexes are sent through two channels
 * into the lane source, and its combined lanes are kept as a StateFlow in the view model scope on
 * a background dispatcher. That flow feeds both the lane list, mapped to lane items, and a view
 * state of loading, failure or success. Lane clicks become navigation routes set on an event flow.
 * A separate order mode subscription sets a flag and is disposed of in onCleared. Reading laneList
 * queues every lane type for loading.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import common.CookingAnalytics
import common.DialogPresenter

import dc.c51

import dispatchers.AppDispatchers

import favorites.FavoritesRepository

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import lanedata.Lane
import lanedata.LaneType

import laneitems.CustomLaneItem
import laneitems.LaneItem
import laneitems.RecipesLaneItem
import laneitems.TypedLaneItem

import mapping.toLaneItems

import navigation.CookingOverviewNavigation

import nl.q1_2

import ordermode.OrderModeHelper

import orders.OrderModeRepository

import overviewlanes.CookingLaneSource

import region.RegionRepository

import screentracking.ScreenTracker
import screentracking.ScreenTrackingDelegate

import state.Failure
import state.Loading
import livedata.MutableEventFlow
import state.ResourceState
import state.Success

import app.tracking6.EventTracker
import tracking.ScreenView

class CookingOverviewViewModel(
    private val analytics: CookingAnalytics,
    private val orderModeRepository: OrderModeRepository,
    private val favoritesRepository: FavoritesRepository,
    eventTracker: EventTracker,
    private val cookingConfig: DialogPresenter,
    laneSource: CookingLaneSource,
    orderModeHelper: OrderModeHelper,
    private val regionRepository: RegionRepository
) : ViewModel(), ScreenTracker {

    var orderModeChanged = false

    private val screenTracker = ScreenTrackingDelegate(eventTracker, "/recepten")

    private val pagingRequests = Channel<Int>()
    private var selectedIndex = -1

    private val laneTypeRequests = Channel<LaneType>()

    /**
     * Starts as an empty list, which viewState reports as Loading until the lane source emits.
     */
    private val lanes: StateFlow<List<Lane>> = laneSource
        .lanes(laneTypeRequests.receiveAsFlow(), pagingRequests.receiveAsFlow())
        .stateIn(viewModelScope + AppDispatchers.background, q1_2.a_2.b, emptyList())

    val laneList by lazy {
        // Queues all LaneType values the first time laneList is read, so the lanes load only once
        // something observes the list.
        loadLanes(LaneType.values().toList())
        c51.s(lanes, 20L).toLaneItems()
            .asLiveData(viewModelScope.coroutineContext + AppDispatchers.background)
    }

    // Loading until lanes arrive, failure only when every lane failed to load.
    val viewState: LiveData<ResourceState<Unit>> = lanes
        .map<List<Lane>, ResourceState<Unit>> { lanes ->
            if (lanes.isEmpty()) {
                Loading
            } else if (lanes.all { it.result?.isFailure == true }) {
                // Only when every lane has a failed result; a lane whose result is null does not
                // count. Example: one failed lane and one with a null result gives Success.
                Failure(null)
            } else {
                Success(Unit)
            }
        }
        .onStart { emit(Loading) }
        .asLiveData(viewModelScope.coroutineContext + AppDispatchers.background)

    val navigationEvents = MutableEventFlow<CookingOverviewNavigation>()

    override val eventTracker: EventTracker
        get() = screenTracker.eventTracker

    override fun screenView(): ScreenView = screenTracker.screenView()

    /**
     * Only ever sets the flag to true; nothing in this class resets it.
     */
    private val orderModeSubscription = orderModeHelper.orderModeUpdates(false).subscribe {
        orderModeChanged = true
    }

    override fun onCleared() {
        // Ends the subscription so it does not outlive the view model.
        orderModeSubscription.dispose()
        super.onCleared()
    }

    fun loadLanes(laneTypes: List<LaneType>) {
        // Types are sent in list order; each send suspends until the lane source receives it,
        // because a Channel built with no arguments has no buffer.
        viewModelScope.launch(AppDispatchers.background) {
            laneTypes.forEach { laneType ->
                laneTypeRequests.send(laneType)
            }
        }
    }

    fun onLaneClicked(lane: LaneItem, laneTitle: String) {
        // A TypedLaneItem passes its lane id only when it is also a CustomLaneItem, and null
        // otherwise. Any other item type gives no route, so no navigation event is set.
        val route: CookingOverviewNavigation? = when (lane) {
            is RecipesLaneItem -> CookingOverviewNavigation.RecipeList(lane.recipes)
            is TypedLaneItem -> CookingOverviewNavigation.RecipeCategory(lane.laneType, laneTitle, (lane as? CustomLaneItem)?.laneId)
            else -> null
        }
        route?.let { navigationEvents.setValue(it) }
    }
}
