package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import app.checkout6.CheckoutQueryAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object OrderFieldsAdapter : Adapter3<OrderCalculationQuery.Order> {

    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderCalculationQuery.Order {
        var __typename: String? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> __typename = Adapters.string.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Skips the value left after the name loop stops before handing the reader to
        // CheckoutQueryAdapter; reordering these two calls changes what parseRoot sees.
        reader.skipValue()
        val orderCalculation = CheckoutQueryAdapter.parseRoot(reader = reader, customScalarAdapters = customScalarAdapters)
        // __typename is required; if it never appeared the non-null assertion throws.
        return OrderCalculationQuery.Order(__typename = __typename!!, orderCalculation = orderCalculation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCalculationQuery.Order) {
        writer.name("__typename")
        Adapters.string.toJson(writer, customScalarAdapters, value.__typename)
        // No extra name is written before the nested fields, so this mirrors fromJson only as far
        // as parseRoot reads the same layout.
        CheckoutQueryAdapter.toJson(writer, customScalarAdapters, value.orderCalculation)
    }
}
