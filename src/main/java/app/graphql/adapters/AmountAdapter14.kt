/*
 * Reads and writes the one-field OriginalPrice object of the subscription status query, where
 * amount is a required double.
 */
package app.graphql.adapters

import app.graphql3.SubscriptionStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmountAdapter14 : Adapter<SubscriptionStatusQuery.OriginalPrice> {
    private val RESPONSE_NAMES = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionStatusQuery.OriginalPrice {
        var amount: Double? = null

        // selectName yields 0 for "amount", and any other result ends the loop; a repeated key
        // leaves the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no amount was read, the !! throws NullPointerException instead of returning a price.
        return SubscriptionStatusQuery.OriginalPrice(
            amount = amount!!
        )
    }

    /**
     * Only the name and value are written; opening and closing the object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionStatusQuery.OriginalPrice) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
