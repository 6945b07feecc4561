package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalveLiaQuery

object ZalbeBexFormUpload : b_2<ZalveLiaQuery.ServiceMemo> {

    /**
     * 0 is amount, 1 is price and 2 is title.
     */
    val RESPONSE_KEYS = listOf("amount", "price", "title")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): ZalveLiaQuery.ServiceMemo {
        var _amount: Int? = null
        var _price: ZalveLiaQuery.ServiceMemoPrice? = null
        var _title: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _amount = d_2.b.a(reader, customScalarAdapters)
                // price is a nested object read by MoneyChargeAdapter with no nullable wrapper, so
                // it must be present.
                1 -> _price = d_2.c(MoneyChargeAdapter, false).a(reader, customScalarAdapters)
                2 -> _title = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalveLiaQuery.ServiceMemo(
            amount = _amount!!,
            price = _price!!,
            title = _title!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ZalveLiaQuery.ServiceMemo
    ) {
        writer.J1("amount")
        d_2.b.b(writer, customScalarAdapters, value.amount)

        writer.J1("price")
        d_2.c(MoneyChargeAdapter, false).b(writer, customScalarAdapters, value.price)

        writer.J1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
    }
}
