/*
 * Exposes whether a delivery time slot is selected as a Boolean flow. The provider's state flow is
 * wrapped so that each slot value maps to a presence check, and repeated answers are then dropped.
 */
package listdomain

import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveOrderModeUseCase(val deliverySlotHolder: TimeSlotProvider) {
    /**
     * distinctUntilChanged is needed because two different slots both map to true, and without it
     * each slot change would emit true again.
     */
    fun observeDeliverySlotAvailable(): Flow<Boolean> = OrderModeFlow(deliverySlotHolder.timeSlotStateFlow()).distinctUntilChanged()

    // Maps the selected delivery slot to whether one is present
    class OrderModeFlow(val source: StateFlow<DeliveryTimeSlot?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(OrderModeFlowCollector(collector))

        class OrderModeFlowCollector(val collector: FlowCollector<Boolean>) : FlowCollector<DeliveryTimeSlot?> {
            // A null slot emits false, and any slot emits true.
            override suspend fun emit(value: DeliveryTimeSlot?) = collector.emit(value != null)
        }
    }
}
