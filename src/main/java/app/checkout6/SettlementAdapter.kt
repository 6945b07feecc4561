/*
 * Wraps the nested "amount" object, decoded by FeeAmountAdapter, into OrderCalculation.Settlements
 * and writes it back the same way. SettlementsAdapter uses it for its settlements field.
 */
package app.checkout6

import com.apollographql.apollo3.api.obj

object SettlementAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var amount: OrderCalculation.Amount1? = null
      while(true) {
        // amount is required, so if the object ends without it, amount!! throws. The obj(false)
        // wrapper reads the nested object's braces.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            amount =
                FeeAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
          }
          else -> return OrderCalculation.Settlements(amount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Settlements
      writer.name("amount")
      FeeAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.amount)
    }
}
