package app.checkout6

import app.model4.AdditionalReceiptItemType

/**
 * Like GroupItemAdapter but without nested items, so sub-items cannot nest further.
 */
object ItemAdapter: G6.b_2<Item2> {
    val RESPONSE_NAMES = listOf("title", "type", "amount", "price")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Item2 {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: AmountAdapter2Amount? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> title = G6.d_2.a.a(reader, customScalarAdapters)
                // Raw values without a matching constant map to UNKNOWN__
                1 -> type = AdditionalReceiptItemType.safeValueOf(
                  G6.e_2.a(
                          reader, "reader",
                          customScalarAdapters,
                          "customScalarAdapters",
                  )
                )
                2 -> amount = G6.d_2.b.a(reader, customScalarAdapters)
                // Uses AmountAdapter2, not AmountAdapter as the parent item does, giving a
                // different price type.
                3 -> price = G6.d_2.c(AmountAdapter2, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All four fields are required and checked with !! after the loop.
        return Item2(
          title!!, type!!, amount!!, price!!
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: Item2) {
        writer.J1("title")
        G6.d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("type")
        // Raw string written directly, mirroring safeValueOf on read.
        writer.S2(value.type.rawValue)
        writer.J1("amount")
        G6.d_2.b.b(writer, customScalarAdapters, value.amount)
        writer.J1("price")
        G6.d_2.c(AmountAdapter2, false).b(writer, customScalarAdapters, value.price)
    }
}
