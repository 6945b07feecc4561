/*
 * Converts a price object, holding a numeric amount and its display string, between JSON and
 * Price3. fromJson collects the fields into locals in whatever order they arrive and builds the
 * result once the loop ends. toJson writes the two name/value pairs without opening or closing an
 * object, so the caller supplies the braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery.Price3
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object AmountFormattedAdapter : Adapter<Price3> {
    /**
     * The position in this list is what selectName returns, so index 0 must stay "amount" and
     * index 1 "formatted" to match the when branches.
     */
    val fieldNames = listOf("amount", "formatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price3 {
        var amount: Double? = null
        var formatted: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either key never arrived, its !! throws a
        // NullPointerException and no partial Price3 is built.
        return Price3(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price3) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
