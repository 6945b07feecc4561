/*
 * Converts the OrderFulfillment fragment between JSON and its model. Reading goes to
 * OrderAdapter.read, while writing is done here field by field, so the two directions live in
 * different adapters.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The OrderFulfillment fragment's adapter: reads through OrderAdapter, writes the same fields in
 * its order.
 */
object OrderFulfillmentDataAdapter : Adapter<OrderFulfillment> {
    /**
     * A field added to OrderFulfillment has to be handled both in OrderAdapter's reader and in
     * toJson below, or the two directions drift apart.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillment =
        OrderAdapter.read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillment) {
        writer.name("orderId")
        IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
        writer.name("delivery")
        // delivery and totalPrice are nested objects written unbuffered with obj(false), and
        // nullable() writes a JSON null when they are absent. orderId and reopenable use the
        // non-null Int and Boolean adapters.
        DeliveryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.delivery)
        writer.name("reopenable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.reopenable)
        writer.name("isSubscriptionOrder")
        // isSubscriptionOrder alone among the flags is nullable.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriptionOrder)
        writer.name("totalPrice")
        TotalPriceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
    }
}
