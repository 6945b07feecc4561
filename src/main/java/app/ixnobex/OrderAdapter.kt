/*
 * Reads an order fulfilment from JSON. delivery and totalPrice go to nested object adapters, and
 * the scalar fields use the standard adapters. The object offers only read, which expects the
 * reader to be inside the object already.
 */
package app.ixnobex

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderAdapter {
    val FIELD_NAMES = listOf("orderId", "delivery", "reopenable", "isSubscriptionOrder", "totalPrice")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment {
        var orderId: Int? = null
        var delivery: OrderFulfillment.Delivery? = null
        var reopenable: Boolean? = null
        var isSubscriptionOrder: Boolean? = null
        var totalPrice: OrderFulfillment.TotalPrice? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> orderId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> delivery = DeliveryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> reopenable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // isSubscriptionOrder uses the nullable Boolean adapter, so a JSON null is kept.
                // reopenable uses BooleanAdapter, which needs an actual value.
                3 -> isSubscriptionOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> totalPrice = TotalPriceAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        // orderId and reopenable are forced with !!, so an order lacking either key fails with
        // NullPointerException. delivery, isSubscriptionOrder and totalPrice may be null.
        return OrderFulfillment(
                orderId = orderId!!, 
                delivery = delivery, 
                reopenable = reopenable!!, 
                isSubscriptionOrder = isSubscriptionOrder, 
                totalPrice = totalPrice
        )
    }
}
