package app.ixnobex

import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2

/**
 * Only a reader is shown here, so OrderFulfillment is parsed but never serialised by this object.
 */
object OrderAdapter {
    val FIELD_NAMES = listOf("orderId", "delivery", "reopenable", "isSubscriptionOrder", "totalPrice")

    /**
     * orderId and reopenable are required and throw at their !! when absent; delivery,
     * isSubscriptionOrder and totalPrice may stay null.
     */
    fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderFulfillment {
        var orderId: Int? = null
        var delivery: OrderFulfillment.Delivery? = null
        var reopenable: Boolean? = null
        var isSubscriptionOrder: Boolean? = null
        var totalPrice: OrderFulfillment.TotalPrice? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // intAdapter rejects a null orderId, so an explicit null fails here instead of at
                // the !!.
                0 -> orderId = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                1 -> delivery = Adapters.nullable(Adapters.obj(DeliveryAdapter, false)).fromJson(reader, customScalarAdapters)
                2 -> reopenable = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> isSubscriptionOrder = Adapters.nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> totalPrice = Adapters.nullable(Adapters.obj(TotalPriceAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        return OrderFulfillment(
                orderId = orderId!!, 
                delivery = delivery, 
                reopenable = reopenable!!, 
                isSubscriptionOrder = isSubscriptionOrder, 
                totalPrice = totalPrice
        )
    }
}
