/*
 * Converts a line item of ZalveLiaQuery between JSON and ZalveLiaQuery.Item; title, type, amount
 * and a nested price are all required. fromJson collects the fields in any order, maps the type
 * string onto AdditionalReceiptItemType, and hands the price object to AmountAdapter11. That
 * adapter is wrapped in obj(), which reads and writes the surrounding braces. toJson writes the
 * four fields in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import app.model4.AdditionalReceiptItemType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object PriceItemAdapter2 : Adapter<ZalveLiaQuery.Item> {

    val RESPONSE_NAMES = listOf("title", "type", "amount", "price")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.Item {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: ZalveLiaQuery.Price1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // A type string that matches no rawValue maps to
                    // AdditionalReceiptItemType.UNKNOWN__ instead of throwing, and the !! rejects
                    // a null result.
                    val rawValue = reader.nextString()!!
                    type = AdditionalReceiptItemType.values().find { it.rawValue == rawValue }
                        ?: AdditionalReceiptItemType.UNKNOWN__
                }
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() is not buffered here, so the price object is read once, straight from the
                // reader.
                3 -> price = AmountAdapter11.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws if its field was absent, so an item is never built from partial JSON.
        return ZalveLiaQuery.Item(
            title = title!!,
            type = type!!,
            amount = amount!!,
            price = price!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.Item,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("type")
        writer.value(value.type.rawValue)

        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        AmountAdapter11.obj().toJson(writer, customScalarAdapters, value.price)
    }
}
