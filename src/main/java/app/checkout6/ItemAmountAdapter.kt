package app.checkout6

object ItemAmountAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    /**
     * Only "amount" is recognised; the first other index ends reading, so amount must appear
     * before that point.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var amount: Double? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            amount = G6.d_2.c.a(reader, customScalarAdapters) as Double?
          }
          else -> return OrderCalculation.SubTotal2(amount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      // The cast throws for any value that is not SubTotal2.
      `value` as OrderCalculation.SubTotal2
      writer.J1("amount")
      G6.d_2.c.b(writer, customScalarAdapters, `value`.amount)
    }
}
