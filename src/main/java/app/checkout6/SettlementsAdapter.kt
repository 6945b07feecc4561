package app.checkout6

object SettlementsAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("settlements")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var settlements: OrderCalculation.Settlements? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            // The outer wrapper allows null here, so settlements is the only field in these
            // adapters that may be absent.
            settlements =
                G6.d_2.b(G6.d_2.c(SettlementAdapter, false)).a(reader, customScalarAdapters) as OrderCalculation.Settlements?
          }
          else -> return OrderCalculation.Wallet(settlements)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Wallet
      writer.J1("settlements")
      G6.d_2.b(G6.d_2.c(SettlementAdapter, false)).b(writer, customScalarAdapters,
          `value`.settlements)
    }
}
