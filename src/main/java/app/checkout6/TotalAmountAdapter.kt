package app.checkout6

object TotalAmountAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    /**
     * A missing amount makes the forced unwrap throw instead of returning a TotalPrice without a
     * value.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var amount: Double? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            amount = G6.d_2.c.a(reader, customScalarAdapters) as Double?
          }
          else -> return OrderCalculation.TotalPrice(amount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      // The cast throws for any value that is not TotalPrice.
      `value` as OrderCalculation.TotalPrice
      writer.J1("amount")
      G6.d_2.c.b(writer, customScalarAdapters, `value`.amount)
    }
}
