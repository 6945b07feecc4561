package app.cooking.overview

import app.menu.state.CookingFlexLaneModel
import app.home.LaneSlotState

class CookingFlexLaneFilter(
    private val delegate: CookingOverviewStateDelegate,
    private val laneMap: Map<Int, CookingFlexLaneModel>
) {
    // Within the first 3 seconds nothing is shown until all three expected lanes are present.
    suspend operator fun invoke(lanes: List<LaneSlotState>, duration: Long): List<LaneSlotState> {
        // Example: at 2500 ms with only two of the first three keyed positions present, the result
        // is empty; from 3000 ms on, lanes pass unfiltered.
        return if (duration < 3000) {
            val expectedLanes = lanes.filter { slot ->
                slot is LaneSlotState.Lane && laneMap.keys.take(3).contains(slot.index)
            }
            if (expectedLanes.size != 3) emptyList() else lanes
        } else {
            lanes
        }
    }
}
