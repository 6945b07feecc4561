/*
 * Reads the order object returned by the confirm-order mutation into an Order with three required
 * fields: closingDateTime as a string, and orderMethod and reopened as integers. toJson writes
 * them back in the order of RESPONSE_NAMES.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Order
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object OrderClosingAdapter : Adapter<Order> {
    /**
     * The index of each name here is the branch number in fromJson. Reordering this list without
     * renumbering the when branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "closingDateTime",
        "orderMethod",
        "reopened",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
        var _closingDateTime: String? = null
        var _orderMethod: Int? = null
        var _reopened: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // closingDateTime stays the raw string; no date parsing happens here.
                0 -> _closingDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _orderMethod = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _reopened = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each of the three fields throws at its !! when missing, so an Order is either complete
        // or not built at all.
        return Order(
            closingDateTime = _closingDateTime!!,
            orderMethod = _orderMethod!!,
            reopened = _reopened!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
        writer.name("closingDateTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.closingDateTime)

        writer.name("orderMethod")
        IntAdapter.toJson(writer, customScalarAdapters, value.orderMethod)

        writer.name("reopened")
        IntAdapter.toJson(writer, customScalarAdapters, value.reopened)
    }
}
