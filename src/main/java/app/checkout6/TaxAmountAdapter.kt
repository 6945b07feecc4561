/*
 * Converts between JSON and Discount, which wraps a single Double.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Discount
import com.apollographql.apollo3.api.DoubleAdapter

/**
 * Reads a single required amount into Discount; missing "amount" throws at the !!.
 */
object TaxAmountAdapter: com.apollographql.apollo3.api.Adapter<Discount> {
    val RESPONSE_NAMES = listOf("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Discount {
        var amount: Double? = null

        // The loop exits only through the else branch, so it relies on selectName returning
        // something other than 0 once no more matching keys remain.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Discount(
          amount!!
        )
    }

    /**
     * The output always has exactly one key; for example, Discount(1.25) becomes "amount": 1.25
     * inside the object opened by the caller.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Discount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
