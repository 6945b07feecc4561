/*
 * Publishes the current shopping list as a read-only StateFlow, preferring the order list over the
 * MyList holder's list. It recomputes that choice whenever either holder reports loaded, failed or
 * cleared.
 */
package delivery.timeslot

import app.list2.ListLoadListener
import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList

class OrderTimeSlotSource(
  val myListStore: ShoppingListHolder<MyList>,
  val orderListStore: ShoppingListHolder<OrderList>
) : TimeSlotSource, ListLoadListener {

    /**
     * Initialized before the init block registers the listeners, so a callback never finds the
     * flow unset; the first value is taken from the holders at construction.
     */
    val timeSlotState: MutableStateFlow<ShoppingList?> = MutableStateFlow(getLatestTimeSlot())

    override fun timeSlotFlow(): StateFlow<ShoppingList?> {
        return timeSlotState.asStateFlow()
    }

    init {
        orderListStore.addListener(this)
        myListStore.addListener(this)
    }

    override fun onLoaded() {
        timeSlotState.value = getLatestTimeSlot()
    }

    override fun onFailed() {
        timeSlotState.value = getLatestTimeSlot()
    }

    override fun onCleared() {
        timeSlotState.value = getLatestTimeSlot()
    }

    fun getLatestTimeSlot(): ShoppingList? {
        // The order side wins; the MyList side is used only when the order side yields null.
        return orderListStore.list?.copy()
            ?: myListStore.list?.copy()
    }

}
