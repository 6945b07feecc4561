/*
 * Reads and writes SubscriptionCurrent.SubscriptionPrice2 as a numeric amount with its display
 * string. fromJson accepts the two fields in either order, then requires both. toJson always
 * writes amount first, then formatted.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MoneyAdapter: Adapter<SubscriptionCurrent.SubscriptionPrice2> {
    val responseNames = listOf("amount", "formatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent.SubscriptionPrice2 {
        var amount: Double? = null
        var formatted: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // DoubleAdapter reads the number as a Double, so an amount of 5 comes back as 5.0.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "formatted" is missing, amount may already be set, but formatted!! still throws.
        return SubscriptionCurrent.SubscriptionPrice2(
                amount = amount!!,
                formatted = formatted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent.SubscriptionPrice2) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
