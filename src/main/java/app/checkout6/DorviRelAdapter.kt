package app.checkout6

object DorviRelAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("dorviRelPaymentAmount")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var dorviRelPaymentAmount: List<OrderCalculation.DorviRelPaymentAmount>? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            // Decoded as a list of booklet entries; each element uses BookletAmountsAdapter, and a
            // null list throws at return.
            dorviRelPaymentAmount =
                G6.d_2.a(G6.d_2.c(BookletAmountsAdapter, false)).a(reader, customScalarAdapters) as List<OrderCalculation.DorviRelPaymentAmount>?
          }
          else -> return OrderCalculation.WalletOptions(dorviRelPaymentAmount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      `value` as OrderCalculation.WalletOptions
      writer.J1("dorviRelPaymentAmount")
      // The list is written with the same wrapped adapter used for reading, keeping element order.
      G6.d_2.a(G6.d_2.c(BookletAmountsAdapter, false)).b(writer, customScalarAdapters,
          `value`.dorviRelPaymentAmount)
    }
}
