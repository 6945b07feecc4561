/*
 * Converts a JSON object with amount and formatted fields to and from
 * SubscriptionCurrent.SellPrice. fromJson fills a local slot for each field as its name comes up
 * and then builds the value. toJson writes the two pairs in a fixed order without opening or
 * closing an object, so the caller supplies the braces.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmountDetailAdapter : Adapter<SubscriptionCurrent.SellPrice> {

    /**
     * Order matters here: selectName returns a position in this list, and fromJson maps 0 to
     * amount and 1 to formatted.
     */
    val AMOUNT_FIELDS = listOf("amount", "formatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent.SellPrice {
        var amount: Double? = null
        var formatted: String? = null

        // The loop ends as soon as selectName returns any index other than 0 or 1.
        loop@ while (true) {
            when (reader.selectName(AMOUNT_FIELDS)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required; if either never appeared, !! throws NullPointerException.
        return SubscriptionCurrent.SellPrice(amount!!, formatted!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent.SellPrice) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
