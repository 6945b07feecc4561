package app.checkout6

import app.checkout6.OrderCalculation.PaymentAmount
import com.apollographql.apollo3.api.DoubleAdapter

/**
 * Reads a single required amount into PaymentAmount; ReceiptAdapter requires it for paymentAmount.
 */
object PaymentAmountAdapter: com.apollographql.apollo3.api.Adapter<PaymentAmount> {
    val RESPONSE_NAMES = listOf("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PaymentAmount {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PaymentAmount(
          amount!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PaymentAmount) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
