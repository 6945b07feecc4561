package app.checkout6

/**
 * Reads a single required amount into PaymentAmount1; missing "amount" throws at the !!.
 */
object TipAmountAdapter: G6.b_2<PaymentAmount1> {
    val RESPONSE_NAMES = listOf("amount")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): PaymentAmount1 {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = G6.d_2.c.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PaymentAmount1(
          amount!!
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: PaymentAmount1) {
        writer.J1("amount")
        G6.d_2.c.b(writer, customScalarAdapters, value.amount)
    }
}
