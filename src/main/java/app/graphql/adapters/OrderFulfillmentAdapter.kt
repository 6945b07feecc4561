/*
 * Turns the top-level data of the order price-and-payment query into
 * OrderPriceAndPaymentQuery.Data and back, handing the single orderFulfillment object to
 * OrderCostAdapter. This adapter only routes that one key, and OrderCostAdapter does all the
 * nested parsing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.OrderPriceAndPaymentQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderFulfillmentAdapter: Adapter<OrderPriceAndPaymentQuery.Data> {

    val RESPONSE_NAMES = listOf<String>("orderFulfillment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderPriceAndPaymentQuery.Data {
        var orderFulfillment: OrderPriceAndPaymentQuery.OrderFulfillment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(false) makes OrderCostAdapter read inside its own begin and end object
                    // calls without buffering. nullable() returns null on a JSON null before
                    // OrderCostAdapter runs.
                    orderFulfillment = OrderCostAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // A response that lacks the key leaves orderFulfillment null, and no error is raised.
        return OrderPriceAndPaymentQuery.Data(
                orderFulfillment = orderFulfillment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderPriceAndPaymentQuery.Data) {
        writer.name("orderFulfillment")
        OrderCostAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.orderFulfillment)
    }
}
