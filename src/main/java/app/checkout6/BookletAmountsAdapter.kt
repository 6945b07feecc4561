package app.checkout6

object BookletAmountsAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("bookletQuantity", "discount",
        "paymentAmount")

    /**
     * Absent fields stay null, so a missing bookletQuantity, discount or paymentAmount throws on
     * the forced unwrap at return.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var bookletQuantity: Int? = null
      var discount: OrderCalculation.Discount2? = null
      var paymentAmount: OrderCalculation.PaymentAmount1? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            bookletQuantity = G6.d_2.b.a(reader, customScalarAdapters) as Int?
          }
          1 -> {
            // Discount2 is decoded by TaxAmountAdapter, so both adapters must agree on the field
            // shape.
            discount =
                G6.d_2.c(TaxAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.Discount2?
          }
          2 -> {
            // PaymentAmount1 is decoded by TipAmountAdapter; the reader and writer below must use
            // the same adapter.
            paymentAmount =
                G6.d_2.c(TipAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.PaymentAmount1?
          }
          else -> return OrderCalculation.DorviRelPaymentAmount(bookletQuantity!!, discount!!,
                paymentAmount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES so a round trip keeps the layout.
      `value` as OrderCalculation.DorviRelPaymentAmount
      writer.J1("bookletQuantity")
      G6.d_2.b.b(writer, customScalarAdapters, `value`.bookletQuantity)
      writer.J1("discount")
      G6.d_2.c(TaxAmountAdapter, false).b(writer, customScalarAdapters, `value`.discount)
      writer.J1("paymentAmount")
      G6.d_2.c(TipAmountAdapter, false).b(writer, customScalarAdapters, `value`.paymentAmount)
    }
}
