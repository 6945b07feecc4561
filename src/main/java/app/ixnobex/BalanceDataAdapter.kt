/*
 * Converts BalanceData to and from Apollo JSON, reading and writing its two fields by name with
 * the stock double and string adapters. Neither method begins or ends an object, so both work
 * inside an object that the caller has already opened and will close.
 */
package app.ixnobex

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object BalanceDataAdapter : com.apollographql.apollo3.api.Adapter<BalanceData> {
    val fieldNames = listOf("amount", "formatted")
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): BalanceData {
        var amount: Double?=null
        var formatted: String?=null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either key never appears before the loop ends, its !!
        // throws instead of returning a partial object.
        return BalanceData(
                amount = amount!!,
                formatted = formatted!!,
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: BalanceData) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
