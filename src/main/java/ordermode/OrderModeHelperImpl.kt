/*
 * Keeps order mode in two list holders: a non-null list in the order store means an order is open,
 * and the other store holds my list. Entering stores the order, gives it department or default
 * sorting based on my list, and then notifies listeners. Leaving copies the order's sorting back
 * to my list, empties the order store, optionally clears my list's lines, and then notifies
 * listeners. Every read-only property reads the stores at the moment of access. A background
 * collector keeps reserved amounts for out-of-assortment products up to date on each time slot
 * emission.
 */
package ordermode

import app.checkout7.Product2
import app.helpers.ErrorReporter
import app.list2.ShoppingListHolder
import listdomain.ListHolderUseCase
import app.mapping3.isInAssortment
import app.order2.DeliveryMetadata
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ah.appie.app.startup.RegisterDataValidityTask
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.listlogic.order.SortOption
import timber.log.Timber

class OrderModeHelperImpl(
        private val myListStore: ShoppingListHolder<MyList>,
        private val orderListStore: ShoppingListHolder<OrderList>,
        observeListUseCase: ListHolderUseCase
) : OrderModeHelper {

    /**
     * A copy-on-write set holds a callback only once, even if it is added twice. A listener may
     * also add or remove listeners while being notified without breaking the loop.
     */
    private val listeners = CopyOnWriteArraySet<OrderModeListener>()

    override fun setOrder(order: OrderList) {
        orderListStore.setList(order)
    }

    override fun addListener(callback: OrderModeListener) {
        listeners.add(callback)
    }

    override fun removeListener(callback: OrderModeListener) {
        listeners.remove(callback)
    }

    override fun enterOrderMode(order: OrderList) {
        Timber.tag("SYNC_TAG").d("Entering order mode")
        val currentOrderMode = orderListStore.list
        currentOrderMode?.let {
            Timber
                    .tag("SYNC_TAG")
                    .d(
                        "Switching from order/items #${it.orderNumber}/${it.itemCount} to #${order.orderNumber}/${order.itemCount}"
                    )
        }
                ?: {
                    Timber
                            .tag("SYNC_TAG")
                            .d("Entering order mode for order/items #${order.orderNumber}/${order.itemCount}")
                }.invoke()

        // Re-entering with the same order number is only logged as an error; storing, sorting and
        // notifying below still run.
        if (currentOrderMode?.orderNumber == order.orderNumber) {
            Timber.tag("SYNC_TAG").e(IllegalStateException("Already in order mode with this order"))
        }

        orderListStore.setList(order)

        // Only department sorting carries over from my list. If its sort name equals DEPARTMENT's,
        // ignoring case, the order gets DEPARTMENT; any other sort, or no my list, gives DEFAULT.
        val activeSorting = myList?.sortParameters?.type?.sortName
        if (!SortOption.DEPARTMENT.sortName.equals(activeSorting, ignoreCase = true)) {
            order.activeSorting = SortOption.DEFAULT.sortName
        } else {
            order.activeSorting = SortOption.DEPARTMENT.sortName
        }

        listeners.forEach { it.onOrderEntered(order) }
    }

    override fun leaveOrderMode(clearMyList: Boolean) {
        Timber.tag("SYNC_TAG").d("Leaving order mode")
        // Leaving while no order is held is reported but not refused, so listeners still receive
        // onOrderModeLeft.
        if (orderListStore.list == null) {
            ErrorReporter.logError("Cannot leave order mode because app is currently not in order mode")
        }
        myList?.apply {
            // The order's sort name must be read before the store is emptied below. It maps to the
            // SortOrder with the same name, ignoring case; no match or no order sets my list's
            // sorting to null.
            val orderListSorting = orderListStore.list?.sortParameters?.type?.sortName
            activeSorting = SortOrder.values()
                    .find { it.sortName.equals(orderListSorting, ignoreCase = true) }?.sortName
        }

        orderListStore.setList(null)
        if (clearMyList) {
            myListStore.list?.deleteAllLines()
            Timber
                    .tag("SYNC_TAG")
                    .d("MyList is cleared while leaving order mode.")
        }

        // Listeners run after the store is emptied, so order and orderNumber already read null
        // inside the callback.
        listeners.forEach(OrderModeListener::onOrderModeLeft)
    }

    override val order: OrderList?
        get() {
            return orderListStore.list
        }

    override val myList: MyList?
        get() {
            return myListStore.list
        }

    override val orderModel: OrderModel?
        get() {
            return order?.toOrderModel()
        }

    override val deliveryMetaData: DeliveryMetadata?
        get() {
            return orderListStore.list?.deliveryMetaData
        }

    override val deliveryDate: LocalDate?
        get() {
            return orderListStore
                    .list?.deliveryMetaData?.timeSlotSummary?.deliveryDate
        }

    override val orderType: OrderType?
        get() {
            return orderListStore.list?.type
        }

    override val orderNumber: Long?
        get() {
            return orderListStore.list?.orderNumber
        }

    override val isReopened: Boolean
        get() {
            return orderListStore.list != null && orderListStore.list?.isReopened ?: false
        }

    override val isOrderEditable: Boolean
        get() {
            // True when no order is held or when the held order is not reopened.
            return order?.isReopened != true
        }

    override fun addOrderListObserver(observer: RegisterDataValidityTask.TimeSlotChangeListener) {
        orderListStore.addListener(observer)
    }

    /**
     * On each time slot emission, the held order's product lines are checked against the
     * assortment to keep lastReservedItemAmounts, keyed by webshopId.
     */
    init {
        val job = kotlinx.coroutines.SupervisorJob()
        val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO + job)
        scope.launch {
            observeListUseCase.listHolder.timeSlotFlow().collect {
                if (orderListStore.list != null) {
                    orderListStore.list?.lines?.let { lines ->
                        for (line in lines) {
                            // Lines that are not a Product2 are skipped; iteration continues with
                            // the later lines for that emission.
                            val product = line.shoppable as? Product2 ?: continue
                            val orderAmount = line.maxQuantity
                            val orderedAmount =
                                    orderListStore.list?.lastReservedItemAmounts?.get(product.webshopId)

                            // Example: a product that drops out of the assortment with maxQuantity
                            // 3 gets its webshopId mapped to 3, and the entry is removed once the
                            // product is back in the assortment. An out-of-assortment line with no
                            // maxQuantity leaves the map unchanged.
                            if (!product.isInAssortment() && orderAmount != null) {
                                orderListStore.list?.lastReservedItemAmounts?.set(product.webshopId, orderAmount)
                            } else if (orderedAmount != null && product.isInAssortment()) {
                                orderListStore.list?.lastReservedItemAmounts?.remove(product.webshopId)
                            }
                        }
                    }
                }
            }
        }
    }
}
