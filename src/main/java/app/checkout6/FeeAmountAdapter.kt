/*
 * Converts between an object with one required Double field named amount and Amount1, using the
 * same read loop as the other single-amount adapters.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Amount1
import com.apollographql.apollo3.api.DoubleAdapter

object FeeAmountAdapter: com.apollographql.apollo3.api.Adapter<Amount1> {
    val RESPONSE_NAMES = listOf("amount")

    /**
     * The reader must already be positioned inside the object, because this method never calls
     * beginObject or endObject.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Amount1 {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing amount throws here instead of defaulting to 0.0.
        return Amount1(
          amount!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Amount1) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
