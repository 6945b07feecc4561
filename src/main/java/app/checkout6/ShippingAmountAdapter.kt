/*
 * Converts an object with one required Double field named amount to and from NetPrice.
 */
package app.checkout6

import app.checkout6.OrderCalculation.NetPrice
import com.apollographql.apollo3.api.DoubleAdapter

object ShippingAmountAdapter: com.apollographql.apollo3.api.Adapter<NetPrice> {
    val RESPONSE_NAMES = listOf("amount")

    /**
     * Only the amount key feeds the result, and reading stops at the first selectName result other
     * than 0.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): NetPrice {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NetPrice(
          amount!!
        )
    }

    /**
     * Only the name and value pair is written, with no beginObject or endObject, so a wrapping
     * adapter such as obj(false) must emit the braces.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: NetPrice) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
