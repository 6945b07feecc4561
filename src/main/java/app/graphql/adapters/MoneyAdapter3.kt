/*
 * Reads and writes an amount plus its formatted text, typed as
 * SubscriptionCalculateSavingsQuery.Min1, using the built-in double and string adapters.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SubscriptionCalculateSavingsQuery

object MoneyAdapter3 : Adapter<SubscriptionCalculateSavingsQuery.Min1> {
    val RESPONSE_NAMES = listOf("amount", "formatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCalculateSavingsQuery.Min1 {
        var amount: Double? = null
        var formatted: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DoubleAdapter and StringAdapter both reject JSON null, so these fields can only
                // ever be set to non-null values.
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: input with only amount 2.5 leaves formatted null, and the !!
        // throws NullPointerException.
        return SubscriptionCalculateSavingsQuery.Min1(
                amount = amount!!,
                formatted = formatted!!
        )
    }

    /**
     * The amount is written as a number and the formatted text as a string, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCalculateSavingsQuery.Min1) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }
}
