/*
 * Sets up the cooking overview: it reads the lanes to load, then launches two pipelines in the
 * delegate's scope and finally requests loading. The first pipeline turns lane slots into lane
 * states and combines them with the refresh trigger into an overview state. That state goes to
 * handleLaneStateUpdates. The second pipeline merges the observed lane flows with a short timer
 * and feeds handleLaneFlowsUpdates.
 */
package app.cooking.overview

import dispatchers.AppDispatchers
import app.menu.state.CookingOverviewLaunchAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import app.cooking.overview.CookingOverviewState
import performance.trackPerformance

/**
 * Loads the lanes, starts observing the overview state and the lane flows,
 * then triggers loading of the lanes.
 */
internal suspend fun InitStateCoroutine(
    receiver: CookingOverviewStateDelegate,
    refreshTrigger: Flow<Unit>,
) {
    // Assigned first because the second pipeline and the final trigger both read it.
    receiver.lanesToLoad = receiver.fetchZalbeBexUseCase.fetch()
    val dispatcher = AppDispatchers.background

    // combine waits until the mapped lanes and refreshTrigger have each emitted once, then
    // rebuilds the state on each later emission from either. onStart puts Loading first, so the
    // performance tracker sees its start condition before any real state.
    combine(
        receiver.lanes.map { slots -> receiver.toLaneStates(slots) },
        refreshTrigger,
    ) { laneStates, _ -> receiver.buildOverviewState(laneStates) }
        .onStart { emit(CookingOverviewState.Loading) }
        .trackPerformance(
            performanceActionMonitor = receiver.performanceMonitor,
            event = CookingOverviewLaunchAction,
            startCondition = { it.isLoading },
            endCondition = { !it.isLoading },
            errorCondition = { it.isError },
        )
        .onEach(receiver::handleLaneStateUpdates)
        .flowOn(dispatcher)
        .launchIn(receiver.scope)

    // Read into a local so the merge lambda keeps using this map even if the property is
    // reassigned.
    val lanesToLoad = receiver.lanesToLoad
    // The timer emits 0, 50, … 3000 (61 values), so the merge reruns on every tick for about three
    // seconds; after that combine reuses 3000 and reruns only when new lane flows arrive.
    combine(
        receiver.observeLanesUseCase.observe(
            lanesMap = lanesToLoad,
            lanesToObserve = receiver.refreshSignal.receiveAsFlow(),
            bubblesScrollTo = receiver.bubblesScrollTo.receiveAsFlow(),
        ),
        flow { ProduceTimerFlowCoroutine() }.flowOn(dispatcher),
    ) { laneFlows, elapsed -> receiver.mergeLaneFlows(lanesToLoad, laneFlows, elapsed) }
        .onEach(receiver::handleLaneFlowsUpdates)
        .flowOn(dispatcher)
        .launchIn(receiver.scope)

    // Runs after both launchIn calls, so both collectors are already launched when load requests
    // go out.
    receiver.triggerLanesToLoad(receiver.lanesToLoad)
}
