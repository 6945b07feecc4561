package ordermode

import androidx.lifecycle.LiveData
import nl.ah.appie.listlogic.order.OrderList

/** Whether an order is open for changes, updated while observed as the order mode is entered or left. */
class OrderModeLiveData(private val helper: OrderModeHelper) : LiveData<Boolean>(helper.order != null), OrderModeListener {
    override fun onActive() {
        helper.addListener(this)
        value = helper.order != null
    }

    override fun onInactive() {
        helper.removeListener(this)
    }

    override fun onOrderEntered(orderList: OrderList) {
        postValue(true)
    }

    override fun onOrderModeLeft() {
        postValue(false)
    }
}
