package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalveLiaQuery

/** Reads and writes a price amount. */
object AmountAdapter12 : b_2<ZalveLiaQuery.Price> {
    val RESPONSE_NAMES = listOf("amount")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalveLiaQuery.Price {
        var amount: Double? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Read as a non-null Double.
                0 -> amount = d_2.c.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing amount throws NullPointerException; no zero default is applied.
        return ZalveLiaQuery.Price(
            amount = amount!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalveLiaQuery.Price) {
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, value.amount)
    }

}
