package app.checkout6

object SettlementAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    /**
     * Reads one "amount" object through FeeAmountAdapter; without it the unwrap at return throws.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var amount: OrderCalculation.Amount1? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            amount =
                G6.d_2.c(FeeAmountAdapter, false).a(reader, customScalarAdapters) as OrderCalculation.Amount1?
          }
          else -> return OrderCalculation.Settlements(amount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      // Writing mirrors reading, using FeeAmountAdapter for the nested amount object.
      `value` as OrderCalculation.Settlements
      writer.J1("amount")
      G6.d_2.c(FeeAmountAdapter, false).b(writer, customScalarAdapters, `value`.amount)
    }
}
