/*
 * Maps ZalveLiaQuery.AdditionalItem to and from JSON: a title, an enum type, an integer amount, a
 * nested price object and a list of nested item objects. fromJson collects the fields as they
 * arrive. It hands price to AmountAdapter12 and each list element to PriceItemAdapter2, with
 * obj(false) adding the object braces and list() adding the array. toJson writes the same five
 * fields in responseNames order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
            when (reader.selectName(responseNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // The type arrives as a raw string. A JSON null makes nextString()!! throw,
                    // while a string that no constant carries maps to UNKNOWN__ instead of
                    // failing.
                    val rawValue = reader.nextString()!!
                    type = AdditionalReceiptItemType.values().firstOrNull { it.rawValue == rawValue } ?: AdditionalReceiptItemType.UNKNOWN__
                }
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = AmountAdapter12.obj(false).fromJson(reader, customScalarAdapters)
                4 -> items = PriceItemAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required, so any one missing from the response throws
        // NullPointerException at its !!.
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
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // The enum goes out as its rawValue string, the same form that fromJson matches against.
        writer.value(value.type.rawValue)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        AmountAdapter12.obj(false).toJson(writer, customScalarAdapters, value.price)
        writer.name("items")
        PriceItemAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.items)
    }

    val responseNames = listOf(
            "title",
            "type",
            "amount",
            "price",
            "items")
}
