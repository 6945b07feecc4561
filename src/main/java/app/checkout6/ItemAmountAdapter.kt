/*
 * Maps an object with one "amount" number to OrderCalculation.SubTotal and back. Only the name and
 * value are written, and an obj() wrapper supplies the braces.
 */
package app.checkout6

import com.apollographql.apollo3.api.DoubleAdapter

object ItemAmountAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var amount: Double? = null
      while(true) {
        // The loop runs until selectName reports the end of the object. A repeated amount keeps
        // the last value, and a missing one makes amount!! throw.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> return OrderCalculation.SubTotal(amount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      // The cast throws for any value that is not SubTotal.
      `value` as OrderCalculation.SubTotal
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, `value`.amount)
    }
}
