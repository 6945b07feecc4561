/*
 * Converts between a JSON object holding a single "amount" number and a ZalveLiaQuery.Price,
 * reading and writing the field through DoubleAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery

/** Reads and writes a price amount. */
object AmountAdapter12 : Adapter<ZalveLiaQuery.Price> {
    val RESPONSE_NAMES = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Price {
        var amount: Double? = null
        while (true) {
            // Index 0 is "amount", and any other result from selectName ends the loop. For
            // {"amount": 4.5}, the loop sets amount to 4.5 and then exits.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes a response without "amount" throw instead of building a Price.
        return ZalveLiaQuery.Price(
            amount = amount!!
        )
    }

    /**
     * Only the name and value are written here, so the caller must supply the surrounding object
     * braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Price) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

}
