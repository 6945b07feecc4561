/*
 * Builds OrderCalculation.Receipt from an object with three nested amount objects, subTotal,
 * netPrice and totalBonusDiscount, each decoded by its own adapter in obj(false) form. All three
 * are required. toJson writes them in the same order through the same adapters, so a Receipt read
 * here is written back under the same names.
 */
package app.checkout6

import com.apollographql.apollo3.api.obj

object PriceSummaryAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("subTotal", "netPrice", "totalBonusDiscount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var subTotal: OrderCalculation.SubTotal? = null
      var netPrice: OrderCalculation.NetPrice? = null
      var totalBonusDiscount: OrderCalculation.TotalBonusDiscount? = null
      while(true) {
        // Fields may come in any order. Once selectName reports the end, any of the three that
        // never appeared makes its !! throw.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // subTotal uses ItemAmountAdapter, which yields SubTotal from a single "amount"
            // field.
            subTotal =
                ItemAmountAdapter.obj(false).fromJson(reader, customScalarAdapters) as OrderCalculation.SubTotal?
          }
          1 -> {
            netPrice =
                ShippingAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
          }
          2 -> {
            // The cast is needed because DiscountAmountAdapter is declared over Any; the value it
            // builds is a TotalBonusDiscount.
            totalBonusDiscount =
                DiscountAmountAdapter.obj(false).fromJson(reader, customScalarAdapters) as OrderCalculation.TotalBonusDiscount?
          }
          else -> return OrderCalculation.Receipt(subTotal!!, netPrice!!, totalBonusDiscount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Receipt
      writer.name("subTotal")
      ItemAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.subTotal)
      writer.name("netPrice")
      ShippingAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.netPrice)
      writer.name("totalBonusDiscount")
      DiscountAmountAdapter.obj(false).toJson(writer, customScalarAdapters, `value`.totalBonusDiscount)
    }
}
