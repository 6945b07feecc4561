package app.graphql.adapters

import app.graphql3.ZalveLiaQuery

/**
 * Reads an other-settlement entry; all three fields are required.
 */
object MoneyAdapter4 : G6.b_2<ZalveLiaQuery.OtherSettlement> {
    val RESPONSE_NAMES = listOf("amount", "price", "title")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalveLiaQuery.OtherSettlement {
        var amount: Int? = null
        var price: ZalveLiaQuery.OtherSettlementPrice? = null
        var title: String? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = G6.d_2.b.a(reader, customScalarAdapters)
                // The nested price object is read by MoneyAdapter9.
                1 -> price = G6.d_2.c(MoneyAdapter9, false).a(reader, customScalarAdapters)
                2 -> title = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing amount, price or title throws here rather than producing a partial object.
        return ZalveLiaQuery.OtherSettlement(amount!!, price!!, title!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalveLiaQuery.OtherSettlement) {
        writer.J1("amount")
        G6.d_2.b.b(writer, customScalarAdapters, value.amount)
        writer.J1("price")
        G6.d_2.c(MoneyAdapter9, false).b(writer, customScalarAdapters, value.price)
        writer.J1("title")
        G6.d_2.a.b(writer, customScalarAdapters, value.title)
    }
}
