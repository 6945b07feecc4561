/*
 * Turns order store events into OrderModeState values. A clear posts whether an order is held, and
 * a load posts TIME_SLOT_CHANGED only when the slot's date, start or end time differs from the
 * last one seen.
 */
package ordermode

import androidx.lifecycle.MutableLiveData
import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList

class OrderModeStateLiveData(
        private val orderListStore: ShoppingListHolder<OrderList>
) : MutableLiveData<OrderModeState>(), ListLoadListener {

    private var selectedTimeSlot: TimeSlotSummary? = null

    init {
        orderListStore.addListener(this)
    }

    override fun onLoaded() {
        val oldSelectedTimeSlot = selectedTimeSlot
        val newSelectedTimeSlot =
                orderListStore.list?.deliveryMetaData?.timeSlotSummary
        selectedTimeSlot = newSelectedTimeSlot
        // Going from no slot to a slot, or back, counts as a change, while two missing slots do
        // not; so the first load after construction posts only if a slot is present.
        if (oldSelectedTimeSlot?.deliveryDate != newSelectedTimeSlot?.deliveryDate ||
                oldSelectedTimeSlot?.startTime != newSelectedTimeSlot?.startTime ||
                oldSelectedTimeSlot?.endTime != newSelectedTimeSlot?.endTime
        ) {
            postValue(OrderModeState.TIME_SLOT_CHANGED)
        }
    }

    override fun onFailed() {
        // do nothing
    }

    override fun onCleared() {
        // Refreshing the slot here makes the next load compare against the slot held at clear
        // time.
        selectedTimeSlot = orderListStore.list?.deliveryMetaData?.timeSlotSummary
        val orderModeState =
                if (orderListStore.list == null) {
                    OrderModeState.NOT_IN_ORDER_MODE
                } else {
                    OrderModeState.IN_ORDER_MODE
                }
        postValue(orderModeState)
    }

}
