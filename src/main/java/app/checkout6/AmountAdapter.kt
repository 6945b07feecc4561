/*
 * Converts a JSON object holding one "amount" number into OrderCalculation.Price and back. toJson
 * writes only the name and value, so the object's braces come from an obj() wrapper around this
 * adapter.
 */
package app.checkout6

import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var amount: Double? = null
      while(true) {
        // The loop runs until selectName reports the end of the object, and other names are
        // skipped. A repeated "amount" keeps the last value, and a missing one makes amount!!
        // throw.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> return OrderCalculation.Price(amount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Price
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, `value`.amount)
    }
}
