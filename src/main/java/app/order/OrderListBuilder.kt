/*
 * Mutable builder that gathers the fields of an OrderList and hands them over in build(). Every
 * field starts with a default, so build() can run with nothing set and then gives, for example, a
 * null id and UNKNOWN state. Most fields can also be set through an alias property: number writes
 * timestamp, isEditable writes editable, type writes state, and so on, so both names hold one
 * value. Setting lines, or calling setLines, replaces orderLines with a fresh LocalShoppingList
 * filled as an initial load.
 */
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
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

internal class OrderListBuilder {
    /**
     * Also read and written as number.
     */
    var timestamp: Long = 0
    var editable: Boolean = false
    var deliveryId: Long = 0L
    var orderLines: LocalShoppingList = LocalShoppingList()
    var itemsById: LinkedHashMap<Long, FlatOrderItem> = LinkedHashMap()
    var state: OrderType = OrderType.UNKNOWN
    var checkoutState: String = "NOT-READY-FOR-CHECKOUT"
    /**
     * Defaults to the moment the builder is created, not to any time taken from the order.
     */
    var closingDateTime: LocalDateTime = LocalDateTime.now()
    var summary: DeliveryMetadata = DeliveryMetadata(
        timeSlotSummary = TimeSlotSummary(),
        deliveryAddress = AddressModel(),
        pickupLocationId = null,
        expectedArrivalTime = null
    )
    var receipt: OrderReceiptDataType = OrderReceiptDataType()
    var id: OrderId? = null

    /** The order number, as the order list's readers name it. */
    var number: Long
        get() = timestamp
        set(value) {
            timestamp = value
        }

    @set:JvmName("setIsEditable")
    var isEditable: Boolean
        get() = editable
        set(value) {
            editable = value
        }

    var type: OrderType
        get() = state
        set(value) {
            state = value
        }

    /** Set as a copy, so later changes to the caller's map stay out. */
    var lastReservedItemAmounts: Map<Long, FlatOrderItem>
        get() = itemsById
        set(value) {
            // The getter returns the live itemsById map, while the setter stores a new
            // LinkedHashMap. That copy keeps the iteration order of the given map.
            itemsById = LinkedHashMap(value)
        }

    var deliveryMetaData: DeliveryMetadata
        get() = summary
        set(value) {
            summary = value
        }

    var receiptMetaData: OrderReceiptDataType
        get() = receipt
        set(value) {
            receipt = value
        }

    var activeSorting: String?
        get() = id
        set(value) {
            id = value
        }

    /** Setting loads the lines as an initial load, through [setLines]. */
    var lines: List<ListLine<out ListItem>>
        get() = orderLines.lines
        set(value) = setLines(ArrayList(value))

    /**
     * Passes the builder's current field values straight into the OrderList constructor.
     */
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
     * Lines are not added to the existing list. A new LocalShoppingList takes their place, so
     * earlier lines are dropped, and the given lines are wrapped in a CopyOnWriteArrayList with
     * isInitialLoad set.
     */
    fun setLines(lines: ArrayList<LineDataV2>) {
        this.orderLines = LocalShoppingList().apply {
            addAllLines(lines=CopyOnWriteArrayList(lines), isInitialLoad=true)
        }
    }
}
