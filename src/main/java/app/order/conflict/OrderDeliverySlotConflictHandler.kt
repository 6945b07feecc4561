package app.order.conflict

import app.sync.SyncScheduler
import app.sync.util.ServerListCache
import delivery.timeslot.DeliveryTimeSlot
import listdomain.DeliverySlotCacheDependencies
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import ordermode.OrderModeListener

class OrderDeliverySlotConflictHandler(
    private val changeDeliverySlotUseCase: DeliverySlotCacheDependencies,
    private val myListServerCache: ServerListCache<MyList>,
    private val myListSyncScheduler: SyncScheduler<MyList>,
    private val orderListServerCache: ServerListCache<OrderList>,
) : OrderModeListener {
    /**
     * Switches to the delivery slot of the entered order and caches the order.
     */
    override fun onOrderEntered(order: OrderList) {
        // Copies the order's slot fields so the slot holder follows the entered order.
        val deliveryTimeSlot = order.deliveryMetaData.timeSlotSummary.let {
            DeliveryTimeSlot(it.deliveryDate, it.startTime, it.endTime)
        }

        changeDeliverySlotUseCase.deliverySlotHolder.setTimeSlot(deliveryTimeSlot)
        // Invalidated after the holder changes, so invalidation follows the new slot.
        changeDeliverySlotUseCase.cacheManager.invalidate()
        // Save Order List in the cache
        orderListServerCache.cacheAndPersist(order)
    }

    /**
     * Clears the cached lists and the delivery slot, then syncs MyList right away.
     */
    override fun onOrderModeLeft() {
        myListServerCache.clearCache()
        orderListServerCache.clearCache()
        // Null means no order slot is active; the cache is then invalidated for that state.
        changeDeliverySlotUseCase.deliverySlotHolder.setTimeSlot(null)
        changeDeliverySlotUseCase.cacheManager.invalidate()
        // Runs last, once both caches are cleared and the slot is reset.
        myListSyncScheduler.forceNow()
    }
}
