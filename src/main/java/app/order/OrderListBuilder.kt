package app.order

import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.checkout7.AddressModel
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import app.list2.LocalShoppingList
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Mutable builder for OrderList; each field starts with a default, so build() works even when
 * nothing is set.
 */
internal class OrderListBuilder {
    var timestamp: Long = 0
    var editable: Boolean = false
    var deliveryId: Long = 0L
    var orderLines: LocalShoppingList = LocalShoppingList()
    var itemsById: LinkedHashMap<Long, FlatOrderItem> = LinkedHashMap()
    var state: OrderType = OrderType.UNKNOWN
    /**
     * Orders start as not ready for checkout until a state is assigned.
     */
    var checkoutState: String = "NOT-READY-FOR-CHECKOUT"
    /**
     * Defaults to the moment the builder is created, not to an actual closing time.
     */
    var closingDateTime: LocalDateTime = LocalDateTime.now()
    var summary: DeliveryMetadata = DeliveryMetadata(
        timeSlotSummary = TimeSlotSummary(),
        address = AddressModel(),
        deliveryType = null,
        groupId = null
    )
    var receipt: OrderReceiptDataType = OrderReceiptDataType()
    var id: OrderId? = null
    fun build(): OrderList {
        return OrderList(
            id = id,
            items = orderLines,
            deliveryInfo = summary,
            flatOrderItemsById = itemsById,
            deliveryId = deliveryId,
            orderReceiptData = receipt,
            editable = editable,
            timestamp = timestamp,
            checkoutState = checkoutState,
            state = state,
            closingDateTime = closingDateTime,
        )
    }
    /**
     * Replaces the order lines with a new list loaded as an initial load; the copy into a
     * CopyOnWriteArrayList keeps later changes to the caller's list out.
     */
    fun setLines(lines: ArrayList<LineDataV2>) {
        this.orderLines = LocalShoppingList().apply {
            addAllLines(lines=CopyOnWriteArrayList(lines), isInitialLoad=true)
        }
    }
}
