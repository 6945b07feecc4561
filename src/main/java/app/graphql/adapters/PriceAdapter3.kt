/*
 * Converts the discount amount of SubscriptionPremiumSavingsQuery between JSON and
 * TerraDiscountAmount, which pairs a numeric amount with its formatted string. fromJson gathers
 * both keys from the open object and requires each of them. toJson writes amount first, then
 * formatted.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery

internal class PriceAdapter3 : Adapter<SubscriptionPremiumSavingsQuery.TerraDiscountAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPremiumSavingsQuery.TerraDiscountAmount {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // amount is read as a Double through DoubleAdapter and formatted as a String through
                // StringAdapter.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are kept exactly as received, and nothing checks that formatted matches
        // amount. A missing key makes its !! throw.
        return SubscriptionPremiumSavingsQuery.TerraDiscountAmount(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionPremiumSavingsQuery.TerraDiscountAmount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    companion object {
        val INSTANCE = PriceAdapter3()

        /**
         * Indexes 0 and 1 here match the amount and formatted branches in fromJson.
         */
        val RESPONSE_NAMES = listOf("amount", "formatted")
    }
}
