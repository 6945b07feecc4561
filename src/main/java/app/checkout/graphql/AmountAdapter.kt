/*
 * Converts the amount object of a stamp-balance payout between JSON and the Payout model. fromJson
 * collects the single amount field as a Double, and toJson writes it back as one name and value,
 * leaving the enclosing braces to the obj wrapper that PayoutAdapter applies.
 */
package app.checkout.graphql

import app.checkout5.CheckoutStampBalanceQuery.Payout
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter : Adapter<Payout> {
    private val RESPONSE_NAMES = listOf(
        "amount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payout {
        var _amount: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without amount leaves _amount null, so the !! throws instead of building a
        // Payout with a default.
        return Payout(
            amount = _amount!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Payout) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
