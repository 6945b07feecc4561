/*
 * Reads and writes an object whose only field is a required Double named amount.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Amount
import com.apollographql.apollo3.api.DoubleAdapter

/**
 * Same shape as FeeAmountAdapter but builds Amount, which DateAmountAdapter nests under each
 * prepayment.
 */
object DiscountAmountAdapter2: com.apollographql.apollo3.api.Adapter<Amount> {
    /**
     * This is a single-entry list, so the when in fromJson has only branch 0, and any other result
     * ends the loop.
     */
    val RESPONSE_NAMES = listOf("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Amount {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For {"amount": 3.5} the Double adapter yields 3.5 and Amount(3.5) is returned; for {}
        // this line throws NullPointerException.
        return Amount(
          amount!!
        )
    }

    /**
     * Only the name and value pair is written here; the enclosing braces come from the obj(false)
     * wrapper used by the caller.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Amount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
