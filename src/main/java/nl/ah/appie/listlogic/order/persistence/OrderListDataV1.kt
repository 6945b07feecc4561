/*
 * Holds a flat, mutable snapshot of an order and turns it into an OrderList model. toOrderList
 * builds OrderInformation from the time slot, address and pickup location, converts both groups of
 * line data into model lines, and loads the ordered lines into a fresh MyList. The address,
 * delivery time slot and closing date must be set before that call. add goes the other way,
 * turning a model line into its data form.
 */
package nl.ah.appie.listlogic.order.persistence

import androidx.annotation.Keep
import dc.toFulfillmentType
import h60.MyList
import java.time.LocalDateTime
import java.util.Date
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.listlogic.mylist.persistence.v1.IngredientListLineDataV1
import nl.ah.appie.listlogic.mylist.persistence.v1.ListLineDataV1
import nl.ah.appie.listlogic.mylist.persistence.v1.ProductListLineDataV1
import nl.ah.appie.listlogic.mylist.persistence.v1.TextListLineDataV1
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import pj0.toLocalDate
import pj0.toLocalDateTime
import pj0.toLocalTime
import x70.OrderInformation

@Keep
class OrderListDataV1 {

    var orderNumber = 0L
    var closingDate: Date? = null
    private var closingTime: Date? = null
    var type: String? = null
    var pickupLocationId: Long? = null
    var address: AddressData? = null
    var deliveryTimeSlot: DeliveryBlockData? = null
    val orderLines = ArrayList<ListLineDataV1>()
    private val notInOrderLines = ArrayList<ListLineDataV1>()
    private var orderLastChangeTimeMillis: Long = 0
    var lastReservedItemAmounts: Map<Long, Int> = mapOf()
    private var locked = false
    private var conflicted = false
    var reopened = false
    var receiptLines: List<OrderReceiptLineDataType>? = null
    var checkoutStatus: String? = null

    /**
     * Picks the data class by the line's runtime type; a ListLine that is none of the three
     * subtypes is skipped and nothing is appended.
     */
    fun add(list: MutableList<ListLineDataV1>, listLine: ListLine<*>) {
        when (listLine) {
            is ProductListLine -> list.add(ProductListLineDataV1.from(listLine))
            is IngredientListLine -> list.add(IngredientListLineDataV1.from(listLine))
            is TextListLine -> list.add(TextListLineDataV1.from(listLine))
        }
    }

    /**
     * With a stored time, the day comes from date and the clock time from time, so a date at
     * midnight plus a time of 18:30 gives that day at 18:30; without one, date's own clock time is
     * kept.
     */
    private fun toDateTime(date: Date, time: Date?): LocalDateTime = time
        ?.let { LocalDateTime.of(date.toLocalDate(), it.toLocalTime()) }
        ?: date.toLocalDateTime()

    fun toOrderList(): OrderList {
        // Throws NullPointerException when no time slot is stored; the same holds for address and
        // closingDate below.
        val deliveryTimeSlotSummary = deliveryTimeSlot!!
            .toTimeSlotSummary()
        val address = address!!
            .toModel()
        val orderInformation = OrderInformation(deliveryTimeSlotSummary, address, pickupLocationId, null)

        // Lines whose conversion returns null are dropped rather than failing the whole order.
        val notInOrderLineDataAsModel = notInOrderLines
            .mapNotNull { it.toListLine() }

        // Only ordered lines go into the main list; not-in-order lines are kept apart.
        val allOrderLines = orderLines
        val listLineDataAsModel = allOrderLines.mapNotNull {
            it.toListLine()
        }

        val list = MyList()
        list.load(listLineDataAsModel, true)
        val receipt = OrderReceiptDataType(lines = receiptLines)
        val fulfillmentType = type.toFulfillmentType()
        // lastReservedItemAmounts is copied into a new mutable map, so the model can change it
        // without touching this object's map.
        return OrderList(
            orderInformation = orderInformation,
            orderNumber = orderNumber,
            lastReservedItemAmounts = lastReservedItemAmounts.toMutableMap(),
            myList = list,
            notInOrderMyList = null,
            reopened = reopened,
            notInOrderListLines = notInOrderLineDataAsModel,
            receipt = receipt,
            type = fulfillmentType,
            orderLastChangeTime = orderLastChangeTimeMillis,
            checkoutStatus = "NOT-READY-FOR-CHECKOUT",
            closingDateTime = toDateTime(closingDate!!, closingTime)
        )
    }

    companion object {
        const val DTO_VERSION = "1"
    }
}
