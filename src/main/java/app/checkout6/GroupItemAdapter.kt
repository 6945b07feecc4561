package app.checkout6

import app.model4.AdditionalReceiptItemType

/**
 * Reads and writes one additional receipt item, including its nested sub-items; the field order in
 * RESPONSE_NAMES sets the index each branch below matches.
 */
object GroupItemAdapter: G6.b_2<AdditionalItem> {
    val RESPONSE_NAMES = listOf("title", "type", "amount", "price", "items")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): AdditionalItem {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: AmountAdapterPrice? = null
        var items: List<Item2>? = null

        // Loops until the reader returns an index outside RESPONSE_NAMES, so fields may arrive in
        // any order.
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
                3 -> price =
                        G6.d_2.c(AmountAdapter, false).a(reader, customScalarAdapters)
                4 -> items = G6.d_2.a(G6.d_2.c(ItemAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field is required; a missing one throws a NullPointerException at the matching !!
        // rather than producing a partial item.
        return AdditionalItem(
          title!!, type!!, amount!!, price!!, items!!
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: AdditionalItem) {
        writer.J1("title")
        G6.d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("type")
        // Writes the raw string back, so an UNKNOWN__ type round-trips as whatever rawValue holds.
        writer.S2(value.type.rawValue)
        writer.J1("amount")
        G6.d_2.b.b(writer, customScalarAdapters, value.amount)
        writer.J1("price")
        G6.d_2.c(AmountAdapter, false).b(writer, customScalarAdapters, value.price)
        writer.J1("items")
        G6.d_2.a(G6.d_2.c(ItemAdapter, false)).b(writer, customScalarAdapters, value.items)
    }
}
