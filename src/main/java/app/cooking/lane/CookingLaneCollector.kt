/*
 * Turns each batch of lane models into slot states for the home screen: lanes are ordered with
 * LaneComparator, each lane's result picks a loading, success or not-available slot, and the whole
 * list goes to the wrapped collector.
 */
package app.cooking.lane

import app.home.LaneSlotState.LoadingSlot
import app.home.LaneSlotState.NotAvailableSlot
import app.home.LaneSlotState.SuccessSlot
import app.menu.state.CookingFlexLaneModel
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.cooking.domain.model.LaneDisabledException

class CookingLaneCollector<T>(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<T>,
) : FlowCollector<List<CookingFlexLaneModel>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<CookingFlexLaneModel>) {
        val slotStates = value.sortedWith(LaneComparator()).map {
            val result = it.data
            val exception = result?.exceptionOrNull()
            val data = if (result != null && result.isSuccess) result.getOrNull() else null
            when {
                // A LaneDisabledException does not mark the lane unavailable; it falls through to
                // a loading slot, as do a null result and a success without data.
                exception != null && exception !is LaneDisabledException -> NotAvailableSlot(
                    index = it.index,
                    supportedLaneType = it.supportedLaneType,
                    error = exception
                )
                result != null && result.isSuccess && data != null -> SuccessSlot(
                    index = it.index,
                    supportedLaneType = it.supportedLaneType,
                    data = data
                )
                else -> LoadingSlot(
                    index = it.index,
                    supportedLaneType = it.supportedLaneType
                )
            }
        }
        // T is erased, so this cast checks nothing; upstream must accept a list of slot states.
        upstream.emit(slotStates as T)
    }
}
