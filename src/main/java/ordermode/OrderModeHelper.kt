package ordermode

import androidx.compose.runtime.Stable
import androidx.lifecycle.LiveData
import app.order2.DeliveryMetadata
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import nl.ah.appie.app.startup.RegisterDataValidityTask
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList

/**
 * Order mode is active exactly when an order list is held; the order-derived properties are null
 * outside it.
 */
interface OrderModeHelper {

    val order: OrderList?

    /** The held order list, null outside order mode. */
    fun getOrderList(): OrderList? = order

    /** The order's delivery date ([deliveryDate]). */
    fun currentDate(): LocalDate? = deliveryDate

    val myList: MyList?

    val orderModel: OrderModel?

    val deliveryMetaData: DeliveryMetadata?

    val deliveryDate: LocalDate?

    /**
     * @return the type of the order or null if not in order mode.
     */
    val orderType: OrderType?

    /**
     * @return the identifier of the order or null if not in order mode.
     */
    val orderNumber: Long?

    /**
     * @return true if the app is in order mode and the order is reopened.
     */
    val isReopened: Boolean

    /**
     * @return false if the app is in order mode and the order is reopened, true otherwise.
     */
    val isOrderEditable: Boolean

    /**
     * Stores the order list without notifying listeners or adjusting sorting, unlike
     * enterOrderMode.
     */
    fun setOrder(order: OrderList)

    fun addListener(callback: OrderModeListener)

    fun removeListener(callback: OrderModeListener)

    @Stable
    fun enterOrderMode(order: OrderList)

    /**
     * When clearMyList is true, all lines of my list are deleted after the order list is dropped.
     */
    @Stable
    fun leaveOrderMode(clearMyList: Boolean)

    fun addOrderListObserver(observer: RegisterDataValidityTask.TimeSlotChangeListener)

    /** The list the user shops from: my list (null until it is loaded). */
    fun currentList(): MyList? = myList

    /** The open order's list (null outside order mode). */
    fun currentOrderList(): OrderList? = order

    /** The open order's type (null outside order mode). */
    fun currentOrderType(): OrderType? = orderType

    /** The open order's id, its number (null outside order mode). */
    fun currentOrderId(): Long? = orderNumber

    /** My list, the one the in-store scanners cross lines off (null until it is loaded). */
    fun currentMyList(): MyList? = myList

    /** Follows the order mode rule: an order list still held while order mode is off is dropped, keeping my list. */
    /** Whether an order is open for changes, as LiveData that follows entering and leaving it. */
    fun orderMode(): LiveData<Boolean> = OrderModeLiveData(this)

    fun enableOrderMode(enabled: Boolean) {
        if (!enabled && order != null) leaveOrderMode(false)
    }
}
