package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.ZalveLiaQuery

/**
 * Reads the single "amount" field of the aggregated settlement price.
 */
object AmountAdapter7 : Adapter<ZalveLiaQuery.AggregatedTotalPriceSettlement> {
    private val RESPONSE_NAMES: List<String> = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.AggregatedTotalPriceSettlement {
        var amount: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The amount is parsed as Double, and a whole value such as 12 becomes 12.0.
                0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // A missing "amount" throws NullPointerException; there is no default such as zero.
        return ZalveLiaQuery.AggregatedTotalPriceSettlement(
            amount = amount!!
        )
    }

    /**
     * Writes only "amount", the same set of fields fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AggregatedTotalPriceSettlement) {
        writer.name("amount")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
