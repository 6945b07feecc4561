package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery

/**
 * Handles the amount and formatted fields of a ServiceMemoPrice, in the same order for reading and
 * writing.
 */
internal object MoneyChargeAdapter : Adapter3<ZalveLiaQuery.ServiceMemoPrice> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.ServiceMemoPrice,
    ) {
        writer.name("amount")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.ServiceMemoPrice {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // The index follows RESPONSE_NAMES, so 0 is amount and 1 is formatted; any other index
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; if either is missing from the response, the !! throws.
        return ZalveLiaQuery.ServiceMemoPrice(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf<String>("amount", "formatted")
}
