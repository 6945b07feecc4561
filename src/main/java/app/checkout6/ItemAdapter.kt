/*
 * Converts one OrderCalculation.Item, the element type of the items list inside GroupItemAdapter.
 * Its fields match those of an AdditionalItem without the nested items. Its price goes through
 * AmountAdapter2 rather than AmountAdapter and produces Price1 instead of Price.
 */
package app.checkout6

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.model4.AdditionalReceiptItemType

object ItemAdapter: com.apollographql.apollo3.api.Adapter<OrderCalculation.Item> {
    val RESPONSE_NAMES = listOf("title", "type", "amount", "price")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OrderCalculation.Item {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: OrderCalculation.Price1? = null

        loop@ while (true) {
            // Keys can come in any order, and the branch index is the key's position in
            // RESPONSE_NAMES.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // Raw values without a matching constant map to UNKNOWN__
                1 -> type = AdditionalReceiptItemType.safeValueOf(
                  reader.nextString()!!
                )
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                // The price has no nullable() wrapper, so it is read as an object.
                3 -> price = AmountAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All four fields are required; for instance, an item without "type" throws at type!! even
        // when the other three were read.
        return OrderCalculation.Item(
          title!!, type!!, amount!!, price!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OrderCalculation.Item) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // The enum's raw string is written directly rather than through an adapter.
        writer.value(value.type.rawValue)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        AmountAdapter2.obj(false).toJson(writer, customScalarAdapters, value.price)
    }
}
