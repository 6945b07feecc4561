/*
 * Converts the settlements total, a single required money object, between JSON and
 * SettlementsTotal. The nested object is handed to MoneyValueAdapter through an unbuffered,
 * non-nullable wrapper in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.QuerySettlementsTotalQuery.SettlementsTotal
import app.graphql3.QuerySettlementsTotalQuery.TotalAmount
import com.apollographql.apollo3.api.obj

object TotalAmountAdapter : Adapter<SettlementsTotal> {
    val fieldNames = listOf("totalAmount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettlementsTotal {
        var totalAmount: TotalAmount? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(false) opens and closes the nested object around MoneyValueAdapter. Without
                // nullable(), a JSON null here is not accepted as a value.
                0 -> totalAmount = MoneyValueAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing totalAmount key throws at the !! instead of producing an empty total.
        return SettlementsTotal(
            totalAmount = totalAmount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettlementsTotal) {
        writer.name("totalAmount")
        MoneyValueAdapter.obj(false).toJson(writer, customScalarAdapters, value.totalAmount)
    }
}
