package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object OrderDataAdapter : Adapter3<OrderCalculationQuery.Data> {

    /**
     * Position 0 here must match the single branch in fromJson.
     */
    val FIELD_NAMES = listOf("order")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderCalculationQuery.Data {
        var order: OrderCalculationQuery.Order? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                // Order is nullable, so a JSON null or a missing "order" key both yield Data with
                // order = null rather than failing.
                0 -> order = Adapters.nullable(Adapters.obj(OrderFieldsAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return OrderCalculationQuery.Data(order = order)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCalculationQuery.Data) {
        writer.name("order")
        // Writes "order" even when null, so serialized output always carries the key.
        Adapters.nullable(Adapters.obj(OrderFieldsAdapter, true)).toJson(writer, customScalarAdapters, value.order)
    }
}
