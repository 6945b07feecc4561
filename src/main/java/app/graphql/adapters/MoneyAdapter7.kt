/*
 * Maps ZalveLiaQuery.Price4, a numeric amount with a formatted text form, to and from JSON. Both
 * fields are required. fromJson gathers them in any order, and the constructor call fails if
 * either is missing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MoneyAdapter7 : Adapter<ZalveLiaQuery.Price4> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.Price4,
    ) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.Price4 {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is amount and index 1 is formatted, following RESPONSE_NAMES, and any
                // other index stops reading.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // With a payload holding only amount, formatted stays null and !! throws here.
        return ZalveLiaQuery.Price4(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf("amount", "formatted")
}
