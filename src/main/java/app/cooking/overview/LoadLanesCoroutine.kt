package app.cooking.overview

import app.menu.state.LaneType
import app.home.CookingOverviewEvent

/**
 * Sends a load request for every lane whose type is in [laneTypes].
 */
internal suspend fun CookingOverviewStateDelegate.LoadLanesCoroutine(laneTypes: List<LaneType>) {
    // Only lanes present at call time are matched. A lane whose type is absent from laneTypes, or
    // an empty laneTypes, sends nothing.
    val lanes = this.lanes.value.filter { it.supportedLaneType in laneTypes }
    // Requests are sent through the channel one by one, so this suspends while the channel cannot
    // accept another event.
    lanes.forEach { lane ->
        refreshSignal.send(
            CookingOverviewEvent(
                lane.index,
                lane.supportedLaneType,
            )
        )
    }
}
