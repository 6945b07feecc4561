/*
 * Converts ZalveLiaQuery.Price5, an amount with its formatted text, to and from JSON using the
 * library Double and String adapters. fromJson reads the two keys into nullable locals and only
 * then builds the object, so both keys must be present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MoneyChargeAdapter : Adapter<ZalveLiaQuery.Price5> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.Price5,
    ) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.Price5 {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // The branch numbers follow the order of RESPONSE_NAMES, so swapping the two names
            // there would route each value to the wrong field.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A null or absent amount or formatted makes !! throw before any Price5 is created.
        return ZalveLiaQuery.Price5(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf<String>("amount", "formatted")
}
