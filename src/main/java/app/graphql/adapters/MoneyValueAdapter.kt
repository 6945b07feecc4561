package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.QuerySettlementsTotalQuery

/**
 * Handles the amount and formatted pair of a TotalAmount; the field order matches the writer and
 * RESPONSE_NAMES.
 */
internal object MoneyValueAdapter : Adapter3<QuerySettlementsTotalQuery.TotalAmount> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuerySettlementsTotalQuery.TotalAmount,
    ) {
        writer.name("amount")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): QuerySettlementsTotalQuery.TotalAmount {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // Index 0 is amount and 1 is formatted, following RESPONSE_NAMES; any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a missing amount or formatted throws a NullPointerException
        // instead of building a partial TotalAmount.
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
