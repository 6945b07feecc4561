package app.ixnobex

/**
 * Same field layout as FormattedAmountAdapter. Keep the two in step if the shape changes.
 */
object BalanceDataAdapter : G6.b_2<BalanceData> {
    val fieldNames = listOf("amount", "formatted")
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): BalanceData {
        var amount: Double?=null
        var formatted: String?=null
        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> amount = G6.d_2.c.a(reader, customScalarAdapters)
                1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing amount or formatted throws here. A null value is not substituted with a
        // default.
        return BalanceData(
                amount = amount!!,
                formatted = formatted!!,
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: BalanceData) {
        writer.J1("amount")
        G6.d_2.c.b(writer, customScalarAdapters, value.amount)
        writer.J1("formatted")
        G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
    }
}
