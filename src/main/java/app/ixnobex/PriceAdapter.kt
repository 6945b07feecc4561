/*
 * Parses a subscription extension entry: a date string plus an original price and a sell price.
 * Each price is a nested object handled by its own adapter. fromJson fills the three fields as
 * their names come up, then demands all three. toJson writes date, originalPrice and sellPrice in
 * that order. The date stays a raw string and is not parsed.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PriceAdapter : Adapter<SubscriptionCurrent.Extension> {
    val responseNames = listOf("date", "originalPrice", "sellPrice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent.Extension {
        var date: String? = null
        var originalPrice: SubscriptionCurrent.OriginalPrice? = null
        var sellPrice: SubscriptionCurrent.SellPrice? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the nested object around AmountFormattedAdapter
                // without buffering it. With no nullable() wrapper, a JSON null here is not
                // accepted.
                1 -> originalPrice = AmountFormattedAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // This uses the same unbuffered nesting as originalPrice, but with
                // AmountDetailAdapter and SubscriptionCurrent.SellPrice.
                2 -> sellPrice = AmountDetailAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubscriptionCurrent.Extension(
                date = date!!,
                originalPrice = originalPrice!!,
                sellPrice = sellPrice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent.Extension) {
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("originalPrice")
        AmountFormattedAdapter.obj(false).toJson(writer, customScalarAdapters, value.originalPrice)
        writer.name("sellPrice")
        AmountDetailAdapter.obj(false).toJson(writer, customScalarAdapters, value.sellPrice)
    }
}
