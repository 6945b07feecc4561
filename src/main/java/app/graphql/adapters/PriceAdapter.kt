/*
 * Converts SubscriptionCalculateSavingsQuery.Min to and from JSON. It is a price made of a Double
 * amount and a formatted string, and both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery

object PriceAdapter : Adapter<SubscriptionCalculateSavingsQuery.Min> {
    val fieldNames = listOf("amount", "formatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCalculateSavingsQuery.Min {
        var amount: Double? = null
        var formatted: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Index 0 is amount and index 1 is formatted, matching fieldNames. Any other
                // result ends the loop.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Either missing field makes !! throw. For example, {"amount":9.5} alone fails, while
        // adding a formatted string lets it succeed.
        return SubscriptionCalculateSavingsQuery.Min(amount = amount!!, formatted = formatted!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCalculateSavingsQuery.Min) {
        // Writes amount and then formatted. The surrounding object is not opened or closed here.
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
