/*
 * Maps an IdealPayment object holding a short date string and a nested amount object, and hands
 * the nested object to DiscountAmountAdapter2 wrapped in obj(false).
 */
package app.checkout6

import app.checkout6.OrderCalculation.IdealPayment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object DateAmountAdapter: com.apollographql.apollo3.api.Adapter<IdealPayment> {
    val RESPONSE_NAMES = listOf("shortDate", "amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): IdealPayment {
        var shortDate: String? = null
        var amount: OrderCalculation.Amount? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shortDate = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested amount has no nullable() wrapper, unlike the optional objects
                // elsewhere, so it is read as an object.
                1 -> amount = DiscountAmountAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: {"shortDate": "s", "amount": {"amount": 2.5}} yields
        // IdealPayment("s", Amount(2.5)), while leaving out either key throws at its !!.
        return IdealPayment(
          shortDate!!, amount!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: IdealPayment) {
        writer.name("shortDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.shortDate)
        writer.name("amount")
        DiscountAmountAdapter2.obj(false).toJson(writer, customScalarAdapters, value.amount)
    }
}
