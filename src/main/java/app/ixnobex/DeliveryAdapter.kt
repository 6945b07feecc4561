/*
 * Converts the delivery part of an order fulfilment to and from JSON. The message, method and slot
 * are optional and each goes through its own adapter. status is a required enum read from its raw
 * string. fromJson reads keys until selectName reports none of the four, then builds
 * OrderFulfillment.Delivery.
 */
package app.ixnobex

import app.adapters.ActionEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeliveryAdapter : Adapter<OrderFulfillment.Delivery> {
    val FIELD_NAMES = listOf("deliveryMessage", "method", "slot", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.Delivery {
        var deliveryMessage: String? = null
        var method: FulfillmentDeliveryMethod? = null
        var slot: OrderFulfillment.Slot? = null
        var status: OrderDeliveryStatus? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deliveryMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> method = ActionEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> slot = DateAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // status is matched by rawValue. A string with no match becomes UNKNOWN__, so an
                // unexpected status still yields a Delivery.
                3 -> status = reader.nextString()!!.let { rawValue -> OrderDeliveryStatus.values().firstOrNull { it.rawValue == rawValue } } ?: OrderDeliveryStatus.UNKNOWN__
                else -> break@v
            }
        }

        // Only status is forced here. If its key never appears, status!! throws
        // NullPointerException, while absent optional keys stay null.
        return OrderFulfillment.Delivery(
                deliveryMessage = deliveryMessage,
                method = method,
                slot = slot,
                status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillment.Delivery) {
        writer.name("deliveryMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryMessage)
        writer.name("method")
        ActionEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.method)
        writer.name("slot")
        DateAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.slot)
        writer.name("status")
        // The enum's rawValue is written directly instead of going through an adapter, matching
        // how fromJson reads it.
        writer.value(value.status.rawValue)
    }
}
