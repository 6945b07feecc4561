package app.order

import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.checkout7.AddressModel
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import app.list2.LocalShoppingList
import java.time.LocalDateTime
import java.util.LinkedHashMap
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/**
 * Mutable builder for OrderList; each field starts with a default, so build() works even when
 * nothing is set.
 */
internal class OrderListBuilder {
    var number: Long = 0
    var isEditable: Boolean = false
    var deliveryId: Long = 0L
    var orderLines: LocalShoppingList = LocalShoppingList()
    var lastReservedItemAmounts: Map<Long, Int> = LinkedHashMap()
    var type: OrderType = OrderType.UNKNOWN
    /**
     * Orders start as not ready for checkout until a state is assigned.
     */
    var checkoutStatus: String = "NOT-READY-FOR-CHECKOUT"
    /**
     * Defaults to the moment the builder is created, not to an actual closing time.
     */
    var closingDateTime: LocalDateTime = LocalDateTime.now()
    var deliveryMetaData: DeliveryMetadata = DeliveryMetadata(
        TimeSlotSummary(),
        AddressModel(),
        null,
        null
    )
    var receiptMetaData: OrderReceiptDataType = OrderReceiptDataType()
    var activeSorting: String? = null
    var lines: List<ListLine<out ListItem>>
        get() = orderLines.lines
        set(value) {
            orderLines = LocalShoppingList().apply { setLines(value, false) }
        }
    fun build(): OrderList {
        return OrderList(
            activeSorting = activeSorting,
            listOfLines = orderLines,
            deliveryMetaData = deliveryMetaData,
            lastReservedItemAmounts = LinkedHashMap(lastReservedItemAmounts),
            orderLastChangeTimeMillis = deliveryId,
            receiptMetaData = receiptMetaData,
            orderNumber = number,
            isReopened = isEditable,
            checkoutStatus = checkoutStatus,
            type = type,
            closingDateTime = closingDateTime,
            minimumOrderAmount = null,
        )
    }
}
