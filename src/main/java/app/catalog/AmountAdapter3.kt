package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object AmountAdapter3 : b_2 {
    val KEYS: List<String> = listOf("amount")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var amount: Double? = null
        while (reader.y4(KEYS) == 0) {
            amount = d_2.c.a(reader, customScalarAdapters) as Double?
        }
        // A missing "amount" key leaves amount null and !! throws; an explicit null is rejected
        // the same way.
        return SearchProductFragment.Now(amount!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val now = value as SearchProductFragment.Now
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, now.amount)
    }
}
