/*
 * Reads an object whose dorviRelPaymentAmount field is a list of objects, each parsed by
 * BookletAmountsAdapter, and wraps that list in OrderCalculation.WalletOptions. toJson writes it
 * back through the same list adapter.
 */
package app.checkout6

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DorviRelAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("dorviRelPaymentAmount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var dorviRelPaymentAmount: List<OrderCalculation.DorviRelPaymentAmount>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // The list adapter is not nullable, so the field must be a JSON array, and an empty
            // array gives an empty list. The cast restores the element type, which is lost because
            // BookletAmountsAdapter is declared over Any.
            dorviRelPaymentAmount =
                BookletAmountsAdapter.obj(false).list().fromJson(reader, customScalarAdapters) as List<OrderCalculation.DorviRelPaymentAmount>?
          }
          else -> return OrderCalculation.WalletOptions(dorviRelPaymentAmount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.WalletOptions
      writer.name("dorviRelPaymentAmount")
      BookletAmountsAdapter.obj(false).list().toJson(writer, customScalarAdapters,
          `value`.dorviRelPaymentAmount)
    }
}
