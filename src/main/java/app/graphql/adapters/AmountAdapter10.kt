/*
 * Reads and writes ZalveLiaQuery.GroceryNetPrice as a JSON object with one required Double field,
 * amount.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery

object AmountAdapter10 : com.apollographql.apollo3.api.Adapter<ZalveLiaQuery.GroceryNetPrice> {
    val fieldNames = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.GroceryNetPrice {
        var amount: Double? = null

        while (true) {
            // Index 0 means the amount key, so the last amount seen wins. Any other result from
            // selectName ends the loop.
            when (reader.selectName(fieldNames)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If amount is missing, !! throws, so a response without it fails to parse.
        return ZalveLiaQuery.GroceryNetPrice(amount = amount!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.GroceryNetPrice) {
        // Writes only the name and value. The enclosing object is not opened or closed here.
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
