/*
 * Converts a discount amount, a number plus its display string, between JSON and
 * QuateVelDiscountAmount. Fields are gathered in any order into locals and checked only after the
 * loop. toJson writes the pairs into an object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SubscriptionPremiumSavingsQuery.QuateVelDiscountAmount
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object FormattedAmountAdapter2 : Adapter<QuateVelDiscountAmount> {
    /**
     * selectName returns the index in this list, so index 0 must remain "amount" and index 1
     * "formatted".
     */
    val fieldNames = listOf("amount", "formatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuateVelDiscountAmount {
        var amount: Double? = null
        var formatted: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both values are mandatory: a missing "amount" or "formatted" makes the matching !!
        // throw, so no half-filled object is returned.
        return QuateVelDiscountAmount(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuateVelDiscountAmount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
