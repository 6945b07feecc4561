package app.checkout6

object PriceSummaryAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("subTotal", "netPrice", "totalBonusDiscount")

    /**
     * Each summary field is an object with its own adapter, and all three are required; an absent
     * one throws at return.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var subTotal: OrderCalculation.SubTotal2? = null
      var netPrice: OrderCalculation.NetPrice? = null
      var totalBonusDiscount: OrderCalculation.TotalBonusDiscount? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            // subTotal uses ItemAmountAdapter, which yields SubTotal2 from a single "amount"
            // field.
            subTotal =
                G6.d_2.c(ItemAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.SubTotal2?
          }
          1 -> {
            // netPrice is decoded by ShippingAmountAdapter, so changing that adapter changes how
            // net price is parsed.
            netPrice =
                G6.d_2.c(ShippingAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.NetPrice?
          }
          2 -> {
            totalBonusDiscount =
                G6.d_2.c(DiscountAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.TotalBonusDiscount?
          }
          else -> return OrderCalculation.Receipt(subTotal!!, netPrice!!, totalBonusDiscount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      // The cast throws if any type other than Receipt is passed in, since the signature accepts
      // Any.
      `value` as OrderCalculation.Receipt
      writer.J1("subTotal")
      G6.d_2.c(ItemAmountAdapter, false).b(writer, customScalarAdapters, `value`.subTotal)
      writer.J1("netPrice")
      G6.d_2.c(ShippingAmountAdapter, false).b(writer, customScalarAdapters, `value`.netPrice)
      writer.J1("totalBonusDiscount")
      G6.d_2.c(DiscountAmountAdapter, false).b(writer, customScalarAdapters, `value`.totalBonusDiscount)
    }
}
