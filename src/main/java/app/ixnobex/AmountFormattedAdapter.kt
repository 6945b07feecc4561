/*
 * Reads and writes SubscriptionCurrent.OriginalPrice as an object holding a numeric amount and its
 * formatted text. fromJson collects the two fields in any order and stops on the first index
 * outside the list. It then requires both fields, while toJson emits them as bare name/value
 * pairs.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmountFormattedAdapter : Adapter<SubscriptionCurrent.OriginalPrice> {

    /**
     * Index 0 feeds amount and index 1 feeds formatted, so reordering this list means reordering
     * the when branches too.
     */
    val PRICE_FIELDS = listOf("amount", "formatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent.OriginalPrice {
        var amount: Double? = null
        var formatted: String? = null

        loop@ while (true) {
            when (reader.selectName(PRICE_FIELDS)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A reply lacking either key leaves that slot null and fails here with
        // NullPointerException.
        return SubscriptionCurrent.OriginalPrice(amount!!, formatted!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent.OriginalPrice) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
