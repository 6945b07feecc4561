package delivery.timeslot

import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import nl.ah.appie.listlogic.order.OrderList

/**
 * This is a class that provides access to the time slot of the order list. It is used to keep
 * track of state changes of the order ShoppingListHolder and ensures it properly responds.
 */
class OrderTimeSlotProvider(
    val orderListStore: ShoppingListHolder<OrderList>
) : TimeSlotProvider {

    /**
     * Built lazily, so the first read of the state flow seeds it from the order list at that
     * moment, not at construction.
     */
    val timeSlotState: Lazy<MutableStateFlow<DeliveryTimeSlot?>> = lazy {
        MutableStateFlow(getCurrentTimeSlot())
    }

    override fun timeSlotStateFlow(): MutableStateFlow<DeliveryTimeSlot?> {
        return stateFlow()
    }

    override fun hasTimeSlot(): Boolean {
        // Reads the flow's current value, which setTimeSlot may have changed without the order
        // list changing.
        return stateFlow().value != null
    }

    override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) {
        Logger.tag("SYNC_TAG")
        Logger.log("Order time slot changed to $timeSlot.")
        // Overrides the flow only; the next load or clear of the order list replaces this value
        // with the list's own time slot.
        stateFlow().value = timeSlot
    }

    fun getCurrentTimeSlot(): DeliveryTimeSlot? {
        // Null when no order list is held; otherwise the slot comes from the list's delivery
        // metadata summary.
        return orderListStore.list
            ?.let {
                val summary = it.deliveryMetaData.timeSlotSummary
                DeliveryTimeSlot(
                    summary.deliveryDate,
                    summary.startTime,
                    summary.endTime
                )
            }
    }

    fun stateFlow(): MutableStateFlow<DeliveryTimeSlot?> {
        return timeSlotState.value
    }

    init {
        orderListStore.addListener(object : ListLoadListener {

            // A load or a clear both re-derive the slot from the list, so a cleared list gives a
            // null slot.
            override fun onLoaded() {
                stateFlow().value = getCurrentTimeSlot()
            }

            // A failed load keeps the last known slot instead of clearing it.
            override fun onFailed() {
                // do nothing
            }

            override fun onCleared() {
                stateFlow().value = getCurrentTimeSlot()
            }

        })
    }
}
