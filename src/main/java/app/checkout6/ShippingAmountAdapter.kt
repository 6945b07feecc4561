package app.checkout6

/**
 * Reads a single required amount into NetPrice; missing "amount" throws.
 */
object ShippingAmountAdapter: G6.b_2<NetPrice> {
    val RESPONSE_NAMES = listOf("amount")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): NetPrice {
        var amount: Double? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = G6.d_2.c.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NetPrice(
          amount!!
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: NetPrice) {
        writer.J1("amount")
        G6.d_2.c.b(writer, customScalarAdapters, value.amount)
    }
}
