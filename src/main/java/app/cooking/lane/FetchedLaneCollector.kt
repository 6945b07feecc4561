/*
 * Tags each lane result with its fixed index and lane type as a CookingFlexLaneModel; a null
 * result passes through as null data, which CookingLaneCollector shows as a loading slot.
 */
package app.cooking.lane

import app.menu.state.CookingFlexLaneModel
import app.menu.state.LaneDataModel
import app.menu.state.LaneType
import kotlinx.coroutines.flow.FlowCollector

class FetchedLaneCollector<T>(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<T>,
    private val laneIndex: Int,
    private val lane: LaneType,
) : FlowCollector<Result<LaneDataModel>?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<LaneDataModel>?) {
        upstream.emit(CookingFlexLaneModel(laneIndex, lane, value) as T)
    }
}
