package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalveLiaQuery

/**
 * Adapter for GroceryNetPrice, which holds only a required amount.
 */
object AmountAdapter10 : b_2<ZalveLiaQuery.GroceryNetPrice> {
    val fieldNames = listOf("amount")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalveLiaQuery.GroceryNetPrice {
        var amount: Double? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> amount = d_2.c.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // `!!` throws NullPointerException when amount was never read, so a missing price is never
        // turned into zero.
        return ZalveLiaQuery.GroceryNetPrice(amount = amount!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalveLiaQuery.GroceryNetPrice) {
        writer.J1("amount")
        d_2.c.b(writer, customScalarAdapters, value.amount)
    }
}
