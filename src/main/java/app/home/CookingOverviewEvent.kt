package app.home

import app.menu.state.LaneType

/**
 * A request to (re)load one lane of the cooking overview: the lane's position on the page and its type
 * (CookingOverviewState.emitLanes, LoadLanesCoroutine).
 */
data class CookingOverviewEvent(
    val index: Int,
    val supportedLaneType: LaneType,
)
