package nl.ah.appie.listlogic.order.persistence

import androidx.annotation.Keep
import app.dates.toAmsterdamLocalDate
import app.dates.toAmsterdamLocalDateTime
import app.dates.toAmsterdamLocalTime
import app.list.mapping.toListLine2
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2
import nl.ah.appie.listlogic.order.OrderList
import app.order2.DeliveryMetadata
import app.order2.OrderType
import java.time.LocalDateTime
import java.util.Date

/**
 * Class that is mapped to and from JSON data.
 *
 * The main goal for this class is to build an [OrderList] instance. When changing the structure of this class,
 * please remember to bump the version number in DTO_VERSION.
 */
@Keep
class OrderListDataV2() {
    var orderNumber: Long = 0
    var reopened: Boolean = false
    private var locked: Boolean = false
    /**
     * Mapped case-insensitively in toOrderList; any other value or null becomes UNKNOWN.
     */
    var type: String? = null // values are H, P and S
    var checkoutStatus: String? = null
    var lastReservedItemAmounts: Map<Long, Int> = emptyMap()

    private var conflicted: Boolean = false

    var deliveryTimeSlot: DeliveryBlockData? = null
    var pickupLocationId: Long? = null
    var address: AddressData? = null

    private var orderLastChangeTimeMillis: Long = 0
    var closingDate: Date? = null
    var activeSorting: String? = null
    private var closingTime: Date? = null

    var orderLines: ArrayList<ListLineDataV2>? = null
    var receiptLines: ArrayList<OrderReceiptLineDataType>? = null

    /**
     * Requires deliveryTimeSlot, address and closingDate to be set, otherwise this throws a null
     * pointer exception.
     */
    fun toOrderList(): OrderList {
        val summary = deliveryTimeSlot!!.toTimeSlotSummary()
        val metaData = DeliveryMetadata(
            summary,
            address!!.toModel(),
            pickupLocationId,
            null
        )
        // Lines that fail to convert are dropped instead of failing the whole order.
        val listlines = orderLines.orEmpty().mapNotNull { it.toListLine2() }
        val receiptLinesWithArticleDetails = OrderReceiptDataType(receiptLines)
        val orderType = when {
            type.equals("H", ignoreCase = true) -> OrderType.HOME_DELIVERY
            type.equals("P", ignoreCase = true) -> OrderType.PICKUP
            type.equals("S", ignoreCase = true) -> OrderType.SPECIAL
            else -> OrderType.UNKNOWN
        }

        return OrderList.build {
            number = orderNumber
            // Whether the order can be edited is restored from the reopened flag.
            isEditable = reopened
            type = orderType
            // The last change time in millis is reused as the delivery id.
            deliveryId = orderLastChangeTimeMillis
            // Copied so the built order does not share this object's map.
            lastReservedItemAmounts = this@OrderListDataV2.lastReservedItemAmounts.toMap()
            deliveryMetaData = metaData
            // closingTime is never written by the converter, so normally only the date part
            // carries the full moment.
            closingDateTime = toDateTime(closingDate!!, closingTime)
            receiptMetaData = receiptLinesWithArticleDetails
            lines = listlines
            activeSorting = this@OrderListDataV2.activeSorting
        }
    }

    /**
     * Both parts are read in the Amsterdam zone. For example, a date part of 3 March at 00:00 and
     * a time part of 18:30 give 3 March 18:30 local time.
     */
    private fun toDateTime(datePart: Date, timePart: Date?): LocalDateTime =
        if (timePart == null) {
            datePart.time.toAmsterdamLocalDateTime()
        } else {
            // Date from the date part, time of day from the time part
            val date = datePart.time.toAmsterdamLocalDate()
            LocalDateTime.of(date, timePart.time.toAmsterdamLocalTime())
        }

    companion object {
        /**
         * Increase this whenever the json structure changes in such a way
         * that the list provided by a newer or older app version cannot
         * be deserialized in the current app version.
         */
        const val DTO_VERSION = "2"
    }
}
