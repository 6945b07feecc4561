/*
 * Reads an order object in two passes: first it pulls out __typename, then rewinds and lets
 * CheckoutQueryAdapter parse the same object for the order calculation fields, combining both into
 * one Order. Rewinding needs a buffered reader, which OrderDataAdapter supplies through obj(true).
 * Writing emits __typename followed by CheckoutQueryAdapter's fields inside the same object.
 */
package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import app.checkout6.CheckoutQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderFieldsAdapter : Adapter<OrderCalculationQuery.Order> {

    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCalculationQuery.Order {
        var __typename: String? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                // Only __typename is taken in this pass; every other field is left for the second
                // pass after the rewind.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinds the buffered reader so CheckoutQueryAdapter reads the same object from its start.
        reader.rewind()
        val orderCalculation = CheckoutQueryAdapter.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)
        // Throws if __typename was absent from the object.
        return OrderCalculationQuery.Order(__typename = __typename!!, orderCalculation = orderCalculation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCalculationQuery.Order) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CheckoutQueryAdapter.toJson(writer, customScalarAdapters, value.orderCalculation)
    }
}
