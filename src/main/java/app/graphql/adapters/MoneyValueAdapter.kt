/*
 * Maps the total amount of the settlements-total query between JSON and
 * QuerySettlementsTotalQuery.TotalAmount, a numeric amount paired with its formatted string.
 * Writing emits amount, then formatted. Reading collects both keys in any order and builds
 * TotalAmount once the loop ends.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.QuerySettlementsTotalQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MoneyValueAdapter : Adapter<QuerySettlementsTotalQuery.TotalAmount> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuerySettlementsTotalQuery.TotalAmount,
    ) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): QuerySettlementsTotalQuery.TotalAmount {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // 0 selects amount and 1 selects formatted, and any other value from selectName breaks
            // out of the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both values are required. For example, a payload of only formatted leaves amount null,
        // and !! throws.
        return QuerySettlementsTotalQuery.TotalAmount(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf<String>(
        "amount",
        "formatted"
    )
}
