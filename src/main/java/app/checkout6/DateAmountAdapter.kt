package app.checkout6

/**
 * Builds one IdealPayment from a required shortDate and a nested amount object.
 */
object DateAmountAdapter: G6.b_2<IdealPayment> {
    val RESPONSE_NAMES = listOf("shortDate", "amount")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): IdealPayment {
        var shortDate: String? = null
        var amount: Amount2? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> shortDate = G6.d_2.a.a(reader, customScalarAdapters)
                // Amount is itself an object parsed by DiscountAmountAdapter2, not a bare number.
                1 -> amount = G6.d_2.c(DiscountAmountAdapter2, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields required; either one missing throws rather than producing a payment.
        return IdealPayment(
          shortDate!!, amount!!
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: IdealPayment) {
        writer.J1("shortDate")
        G6.d_2.a.b(writer, customScalarAdapters, value.shortDate)
        writer.J1("amount")
        G6.d_2.c(DiscountAmountAdapter2, false).b(writer, customScalarAdapters, value.amount)
    }
}
