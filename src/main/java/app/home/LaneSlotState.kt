package app.home

import app.menu.state.LaneDataModel
import app.menu.state.LaneType

/**
 * The state of one lane slot of the cooking overview, at its index on the page.
 */
sealed interface LaneSlotState {
    val index: Int
    val supportedLaneType: LaneType

    sealed class Lane(
        override val index: Int,
        override val supportedLaneType: LaneType,
    ) : LaneSlotState

    class LoadingSlot(index: Int, supportedLaneType: LaneType) : Lane(index, supportedLaneType)

    class NotAvailableSlot(index: Int, supportedLaneType: LaneType, val error: Throwable?) :
        Lane(index, supportedLaneType)

    class SuccessSlot(index: Int, supportedLaneType: LaneType, val data: LaneDataModel) :
        Lane(index, supportedLaneType)
}
