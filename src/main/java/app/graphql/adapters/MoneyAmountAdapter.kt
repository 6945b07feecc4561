/*
 * Reads and writes the premium-exclusive discount amount of the subscription savings query as a
 * pair: amount, a Double, and formatted, a String. toJson always emits amount before formatted.
 * fromJson loops over the keys in whatever order the object supplies them, then requires both.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SubscriptionPremiumSavingsQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MoneyAmountAdapter : Adapter<SubscriptionPremiumSavingsQuery.QuateVelDiscountPremiumExclusiveAmount> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionPremiumSavingsQuery.QuateVelDiscountPremiumExclusiveAmount,
    ) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionPremiumSavingsQuery.QuateVelDiscountPremiumExclusiveAmount {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // selectName maps amount to 0 and formatted to 1. Any other result ends the loop, and
            // a repeated key replaces the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if either key never arrived or held null.
        return SubscriptionPremiumSavingsQuery.QuateVelDiscountPremiumExclusiveAmount(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf("amount", "formatted")
}
