/*
 * Converts an OrderList to and from JSON through the OrderListDataV2 shape, using deflateGson for
 * writing and inflateGson for reading. serialize copies the order's number, reopened flag, type
 * letter, reserved amounts, time slot, address, closing moment, lines and receipt lines into new
 * data objects and turns them into JSON. deserialize parses the text back into OrderListDataV2 and
 * lets its toOrderList rebuild the order. Stored text that cannot be parsed yields null instead of
 * an exception, which VersionedOrderListPersistor then reports as an IOException.
 */
package nl.ah.appie.listlogic.order.persistence

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import app.dates.amsterdamZone
import com.google.gson.Gson
import logging.Logger
import nl.ah.appie.listlogic.mylist.persistence.v2.IngredientListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ProductListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.TextListLineDataV2
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import okhttp3.internal.toImmutableMap
import java.util.Date

class OrderListJsonConverter(
    val deflateGson: Gson,
    val inflateGson: Gson
) : VersionedOrderListPersistor.OrderListConverter {

    /**
     * A null input also gives null, because Gson returns null for it. Exceptions thrown by
     * toOrderList, such as for a missing time slot, address or closing date, are not caught here.
     */
    override fun deserialize(serialized: String?): OrderList? {
        val list = try {
            inflateGson.fromJson(serialized, OrderListDataV2::class.java)
        } catch (e: MalformedJsonException) {
            Logger.error(e, "Persisted list on disk was malformed")
            return null
        } catch (e: JsonSyntaxException) {
            Logger.error(e, "Persisted list on disk was malformed")
            return null
        } catch (e: NumberFormatException) {
            Logger.error(e, "Persisted list on disk was malformed")
            return null
        }
        return list?.toOrderList()
    }

    override fun serialize(orderList: OrderList): String {
        val data = OrderListDataV2()
        data.orderNumber = orderList.orderNumber
        data.reopened = orderList.isReopened
        // Throws if the order has no type; the type is written as the H, P or S letter that
        // toOrderList reads back (a pickup-delivery order comes back as a pickup).
        data.type = orderList.type!!.name.take(1)
        data.checkoutStatus = orderList.checkoutStatus
        data.lastReservedItemAmounts = orderList.lastReservedItemAmounts.toImmutableMap()
        val deliveryMetaData = orderList.deliveryMetaData
        data.pickupLocationId = deliveryMetaData.pickupLocationId
        val timeSlotDataV2 = orderList.deliveryMetaData.timeSlotSummary

        data.deliveryTimeSlot = DeliveryBlockData().apply {
            // Stored as midnight of the delivery day, because toTimeSlotSummary keeps only the
            // date part when it reads the value back.
            date = timeSlotDataV2.deliveryDate.atStartOfDay()
            shiftCode = timeSlotDataV2.deliveryShiftCode
            startTime = timeSlotDataV2.startTime
            endTime = timeSlotDataV2.endTime
            serviceCharge = timeSlotDataV2.serviceCharge
            maxOrderTotal = timeSlotDataV2.maxOrderTotal
        }

        val deliveryAddress = deliveryMetaData.deliveryAddress
        data.address = AddressData().apply {
            city = deliveryAddress.city
            street = deliveryAddress.street
            zipCode = deliveryAddress.zipCode
            houseNumber = deliveryAddress.houseNumber
            houseNumberExtra = deliveryAddress.houseNumberExtra
            country = deliveryAddress.country
        }

        // closing time is not stored separately, the closing date holds the full date-time
        val closingDateTime = orderList.closingDateTime.atZone(amsterdamZone)
        data.closingDate = Date(closingDateTime.toInstant().toEpochMilli())

        data.orderLines = orderList.lines.map(
            {
                // Each kind of list line maps to its matching V2 data class, which toOrderList
                // turns back into a list line with toListLine2.
                when (it) {
                    is ProductListLine -> ProductListLineDataV2.fromProductListLine(line = it)
                    is IngredientListLine -> IngredientListLineDataV2.fromListLine(it)
                    is TextListLine -> TextListLineDataV2.fromListLine(it)
                }
            }
        ).toCollection(ArrayList())

        // Throws if the receipt metadata has no lines, and the lines are copied into an ArrayList
        // to match the field's type.
        data.receiptLines = orderList.receiptMetaData.lines!!.toCollection(ArrayList())
        data.activeSorting = orderList.activeSorting

        // Because the class is passed explicitly, Gson writes the fields declared on
        // OrderListDataV2.
        return deflateGson.toJson(data, OrderListDataV2::class.java)
    }
}
