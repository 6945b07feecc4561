package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads and writes MoneyFragment as an object with "amount" and "formatted".
 */
object AmountAdapter : b_2<MoneyFragment> {
    val RESPONSE_NAMES = listOf(
            "amount",
            "formatted"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2): MoneyFragment {
        var amount: Double? = null
        var formatted: String? = null

        while (true) {
            // Keys arrive in any order; the index matches RESPONSE_NAMES, and anything else ends
            // the object.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = d_2.c.a(reader, customScalarAdapters)
                1 -> formatted = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, so a response without either one fails here with a null error.
        return MoneyFragment(
                amount = amount!!,
                formatted = formatted!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MoneyFragment) {
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, value.amount)
        writer.J1("formatted")
        d_2.a.b(writer, customScalarAdapters, value.formatted)
    }
}
