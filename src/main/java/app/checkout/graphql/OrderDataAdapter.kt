/*
 * Maps the order calculation query's data object to and from OrderCalculationQuery.Data by passing
 * its order field to OrderFieldsAdapter. The obj(true) wrapper buffers that nested object, which
 * OrderFieldsAdapter needs because it rewinds the reader, and nullable() lets order be JSON null
 * in either direction.
 */
package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderDataAdapter : Adapter<OrderCalculationQuery.Data> {

    val FIELD_NAMES = listOf("order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCalculationQuery.Data {
        var order: OrderCalculationQuery.Order? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> order = OrderFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing or null order field leaves order null here rather than throwing.
        return OrderCalculationQuery.Data(order = order)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCalculationQuery.Data) {
        writer.name("order")
        OrderFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.order)
    }
}
