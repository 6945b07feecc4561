package app.ixnobex

/**
 * Mirrors BalanceDataAdapter but produces a Discount1. Both keys are required.
 */
object FormattedAmountAdapter : G6.b_2<SubscriptionAvailableFragment.Discount1> {
    val fieldNames = listOf("amount", "formatted")
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionAvailableFragment.Discount1 {
        var amount: Double?=null
        var formatted: String?=null
        while (true) {
            when (reader.y4(fieldNames)) {
                // amount is read with G6.d_2.c and formatted with G6.d_2.a. The write side must
                // use the same adapters.
                0 -> amount = G6.d_2.c.a(reader, customScalarAdapters)
                1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both !! checks throw when a key is missing, so a partial discount object fails instead
        // of defaulting.
        return SubscriptionAvailableFragment.Discount1(
                amount = amount!!,
                formatted = formatted!!,
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SubscriptionAvailableFragment.Discount1) {
        writer.J1("amount")
        G6.d_2.c.b(writer, customScalarAdapters, value.amount)
        writer.J1("formatted")
        G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
    }
}
