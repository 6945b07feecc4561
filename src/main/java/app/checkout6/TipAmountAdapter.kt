/*
 * Converts PaymentAmount1, which holds one required Double named amount, to and from JSON.
 */
package app.checkout6

import app.checkout6.OrderCalculation.PaymentAmount1
import com.apollographql.apollo3.api.DoubleAdapter

object TipAmountAdapter: com.apollographql.apollo3.api.Adapter<PaymentAmount1> {
    val RESPONSE_NAMES = listOf("amount")

    /**
     * This uses the same single-key loop as PaymentAmountAdapter but produces the separate
     * PaymentAmount1 type, so the two adapters cannot replace each other.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PaymentAmount1 {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // With {"amount": 0.0} the result is PaymentAmount1(0.0); only an absent key makes the !!
        // throw, not a zero value.
        return PaymentAmount1(
          amount!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PaymentAmount1) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
