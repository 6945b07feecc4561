/*
 * Turns the total saved amount of SubscriptionPremiumSavingsQuery into a TotalSavedAmount, which
 * holds a numeric amount and its preformatted text, and writes it back. Both fields are required.
 * fromJson fills them from the current object in any order, and toJson writes amount and then
 * formatted into an object the caller has already begun.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery

object MoneyAdapter8 : Adapter<SubscriptionPremiumSavingsQuery.TotalSavedAmount> {

    val RESPONSE_KEYS = listOf("amount", "formatted")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubscriptionPremiumSavingsQuery.TotalSavedAmount {
        var _amount: Double? = null
        var _formatted: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // amount is read with DoubleAdapter as a Double and is kept separate from the display text
                // in formatted.
                0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field leaves its variable null, so the matching !! throws a
        // NullPointerException, and the object is never built with default values.
        return SubscriptionPremiumSavingsQuery.TotalSavedAmount(
            amount = _amount!!,
            formatted = _formatted!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionPremiumSavingsQuery.TotalSavedAmount
    ) {
        writer.name("amount")
        // formatted is passed through unchanged and is never recomputed from amount.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
