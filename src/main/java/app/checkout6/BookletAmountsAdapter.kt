package app.checkout6

object BookletAmountsAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("bookletQuantity", "discount",
        "paymentAmount")

    /**
     * Absent fields stay null, so a missing bookletQuantity, discount or paymentAmount throws on
     * the forced unwrap at return.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var bookletQuantity: Int? = null
      var discount: OrderCalculation.Discount2? = null
      var paymentAmount: OrderCalculation.PaymentAmount1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            bookletQuantity = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters) as Int?
          }
          1 -> {
            // Discount2 is decoded by TaxAmountAdapter, so both adapters must agree on the field
            // shape.
            discount =
                com.apollographql.apollo3.api.Adapters.c(TaxAmountAdapter, false).fromJson(reader, customScalarAdapters) as OrderCalculation.Discount2?
          }
          2 -> {
            // PaymentAmount1 is decoded by TipAmountAdapter; the reader and writer below must use
            // the same adapter.
            paymentAmount =
                com.apollographql.apollo3.api.Adapters.c(TipAmountAdapter, false).fromJson(reader, customScalarAdapters) as OrderCalculation.PaymentAmount1?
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
      // Fields are written in the same order as RESPONSE_NAMES so a round trip keeps the layout.
      `value` as OrderCalculation.DorviRelPaymentAmount
      writer.name("bookletQuantity")
      com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, `value`.bookletQuantity)
      writer.name("discount")
      com.apollographql.apollo3.api.Adapters.c(TaxAmountAdapter, false).toJson(writer, customScalarAdapters, `value`.discount)
      writer.name("paymentAmount")
      com.apollographql.apollo3.api.Adapters.c(TipAmountAdapter, false).toJson(writer, customScalarAdapters, `value`.paymentAmount)
    }
}
