package app.ixnobex

import app.adapters.ActionEnumAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus

object DeliveryAdapter : Adapter3<OrderFulfillment.Delivery> {
    val FIELD_NAMES = listOf("deliveryMessage", "method", "slot", "status")

    /**
     * deliveryMessage, method and slot may be absent or null; status is the only required field.
     */
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.Delivery {
        var deliveryMessage: String? = null
        var method: FulfillmentDeliveryMethod? = null
        var slot: OrderFulfillment.Slot2? = null
        var status: OrderDeliveryStatus? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deliveryMessage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> method = Adapters.nullable(ActionEnumAdapter).fromJson(reader, customScalarAdapters)
                2 -> slot = Adapters.nullable(Adapters.obj(DateAdapter, false)).fromJson(reader, customScalarAdapters)
                // An unrecognised status string maps to UNKNOWN__ instead of failing, but a
                // missing status key still leaves it null and fails at the !! below.
                3 -> status = ReaderUtils.readNonNullString(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> OrderDeliveryStatus.values().firstOrNull { it.rawValue == rawValue } } ?: OrderDeliveryStatus.UNKNOWN__
                else -> break@v
            }
        }

        return OrderFulfillment.Delivery(
                deliveryMessage = deliveryMessage,
                method = method,
                slot = slot,
                status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillment.Delivery) {
        writer.name("deliveryMessage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryMessage)
        writer.name("method")
        Adapters.nullable(ActionEnumAdapter).toJson(writer, customScalarAdapters, value.method)
        writer.name("slot")
        Adapters.nullable(Adapters.obj(DateAdapter, false)).toJson(writer, customScalarAdapters, value.slot)
        writer.name("status")
        // status is written as its raw string, the same value the reader matches against rawValue.
        writer.value(value.status.rawValue)
    }
}
