package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters.intAdapter
import app.graphql.runtime.Adapters.list
import app.graphql.runtime.Adapters.obj
import app.graphql.runtime.Adapters.stringAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql3.ZalveLiaQuery
import app.model4.AdditionalReceiptItemType

object ItemAdapter : Adapter<ZalveLiaQuery.AdditionalItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.AdditionalItem {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: ZalveLiaQuery.Price? = null
        var items: List<ZalveLiaQuery.Item>? = null

        while (true) {
            // selectName returns the index of the name in responseNames, so branch numbers must
            // follow that list's order.
            when (reader.selectName(responseNames)) {
                0 -> title = stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val rawValue = ReaderUtils.readNonNullString(reader, customScalarAdapters)
                    // An unmatched raw string becomes UNKNOWN__ instead of failing the parse.
                    type = AdditionalReceiptItemType.values().firstOrNull { it.rawValue == rawValue } ?: AdditionalReceiptItemType.UNKNOWN__
                }
                2 -> amount = intAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = obj(AmountAdapter, false).fromJson(reader, customScalarAdapters)
                4 -> items = list(obj(PriceItemAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any field absent from the response leaves its variable null, and the !! then throws a
        // NullPointerException.
        return ZalveLiaQuery.AdditionalItem(
                title = title!!,
                type = type!!,
                amount = amount!!,
                price = price!!,
                items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AdditionalItem) {
        writer.name("title")
        stringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // Writes the enum's raw string, which is the form fromJson matches against.
        writer.value(value.type.rawValue)
        writer.name("amount")
        intAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        obj(AmountAdapter, false).toJson(writer, customScalarAdapters, value.price)
        writer.name("items")
        list(obj(PriceItemAdapter, false)).toJson(writer, customScalarAdapters, value.items)
    }

    /**
     * Reordering this list changes which branch each name reaches in fromJson.
     */
    val responseNames = listOf(
            "title",
            "type",
            "amount",
            "price",
            "items")
}
