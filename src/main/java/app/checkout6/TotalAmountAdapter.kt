/*
 * Maps an object with a single "amount" number to OrderCalculation.TotalPrice and back. It writes
 * only the name and value, so the braces come from an obj() wrapper.
 */
package app.checkout6

import com.apollographql.apollo3.api.DoubleAdapter

object TotalAmountAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var amount: Double? = null
      while(true) {
        // Unknown names are skipped, and a repeated amount keeps the last value. If amount never
        // appears, amount!! throws at the end of the object.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> return OrderCalculation.TotalPrice(amount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.TotalPrice
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, `value`.amount)
    }
}
