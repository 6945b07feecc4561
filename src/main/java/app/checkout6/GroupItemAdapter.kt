package app.checkout6

import app.model4.AdditionalReceiptItemType

/**
 * Reads and writes one additional receipt item, including its nested sub-items; the field order in
 * RESPONSE_NAMES sets the index each branch below matches.
 */
object GroupItemAdapter: com.apollographql.apollo3.api.Adapter<AdditionalItem> {
    val RESPONSE_NAMES = listOf("title", "type", "amount", "price", "items")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AdditionalItem {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: AmountAdapterPrice? = null
        var items: List<Item2>? = null

        // Loops until the reader returns an index outside RESPONSE_NAMES, so fields may arrive in
        // any order.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
                // Raw values without a matching constant map to UNKNOWN__
                1 -> type = AdditionalReceiptItemType.safeValueOf(
                  G6.e_2.fromJson(
                          reader, "reader",
                          customScalarAdapters,
                          "customScalarAdapters",
                  )
                )
                2 -> amount = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
                3 -> price =
                        com.apollographql.apollo3.api.Adapters.c(AmountAdapter, false).fromJson(reader, customScalarAdapters)
                4 -> items = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ItemAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field is required; a missing one throws a NullPointerException at the matching !!
        // rather than producing a partial item.
        return AdditionalItem(
          title!!, type!!, amount!!, price!!, items!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AdditionalItem) {
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // Writes the raw string back, so an UNKNOWN__ type round-trips as whatever rawValue holds.
        writer.value(value.type.rawValue)
        writer.name("amount")
        com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        com.apollographql.apollo3.api.Adapters.c(AmountAdapter, false).toJson(writer, customScalarAdapters, value.price)
        writer.name("items")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ItemAdapter, false)).toJson(writer, customScalarAdapters, value.items)
    }
}
