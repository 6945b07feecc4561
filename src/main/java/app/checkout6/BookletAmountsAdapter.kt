/*
 * Reads and writes OrderCalculation.DorviRelPaymentAmount from an object with three fields: an
 * integer bookletQuantity and two nested objects decoded by TaxAmountAdapter and TipAmountAdapter.
 * Each nested adapter is wrapped in obj(false), which opens and closes the inner object. This
 * adapter writes no braces of its own, so it has to be used through obj, as DorviRelAdapter does.
 */
package app.checkout6

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

object BookletAmountsAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("bookletQuantity", "discount",
        "paymentAmount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var bookletQuantity: Int? = null
      var discount: OrderCalculation.Discount? = null
      var paymentAmount: OrderCalculation.PaymentAmount1? = null
      while(true) {
        // Fields may arrive in any order because each name is matched by its index in
        // RESPONSE_NAMES. The object is built only once selectName reports the end, so all three
        // fields must have appeared or the !! checks throw.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            bookletQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
          }
          1 -> {
            discount =
                TaxAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
          }
          2 -> {
            paymentAmount =
                TipAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
          }
          else -> return OrderCalculation.DorviRelPaymentAmount(bookletQuantity!!, discount!!,
                paymentAmount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.DorviRelPaymentAmount
      writer.name("bookletQuantity")
      IntAdapter.toJson(writer, customScalarAdapters, `value`.bookletQuantity)
      writer.name("discount")
      TaxAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.discount)
      writer.name("paymentAmount")
      TipAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.paymentAmount)
    }
}
