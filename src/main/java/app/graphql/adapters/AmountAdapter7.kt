/*
 * Converts a JSON object holding one number, "amount", to and from the
 * AggregatedTotalPriceSettlement model of ZalveLiaQuery. fromJson reads fields by index until
 * selectName reports nothing more it knows, then builds the model, and toJson writes the same
 * single name back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter7 : Adapter<ZalveLiaQuery.AggregatedTotalPriceSettlement> {
    private val RESPONSE_NAMES: List<String> = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.AggregatedTotalPriceSettlement {
        var amount: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // amount!! throws a NullPointerException when the "amount" key never appeared, so the
        // field is required for the model to exist.
        return ZalveLiaQuery.AggregatedTotalPriceSettlement(
            amount = amount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AggregatedTotalPriceSettlement) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
