/*
 * Converts one AdditionalItem: a title, an AdditionalReceiptItemType, an Int amount, a price
 * object and a list of nested items. The nested items go through ItemAdapter inside list() and the
 * price through AmountAdapter, each wrapped in obj(false). toJson writes the five keys in the same
 * order as RESPONSE_NAMES.
 */
package app.checkout6

import app.checkout6.OrderCalculation.AdditionalItem
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.model4.AdditionalReceiptItemType

object GroupItemAdapter: com.apollographql.apollo3.api.Adapter<AdditionalItem> {
    val RESPONSE_NAMES = listOf("title", "type", "amount", "price", "items")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AdditionalItem {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: OrderCalculation.Price? = null
        var items: List<OrderCalculation.Item>? = null

        loop@ while (true) {
            // The enum is read from a raw string via reader.nextString()!!, so a JSON null for
            // type throws before safeValueOf runs.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // Raw values without a matching constant map to UNKNOWN__
                1 -> type = AdditionalReceiptItemType.safeValueOf(
                  reader.nextString()!!
                )
                // Here amount is an Int, unlike the Double amount fields in the single-amount
                // adapters.
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> price =
                        AmountAdapter.obj(false).fromJson(reader, customScalarAdapters) as OrderCalculation.Price?
                4 -> items = ItemAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All five fields are required, so an object missing any key, for example one without
        // "items", throws at that field's !!. An empty items array is accepted and gives an empty
        // list.
        return AdditionalItem(
          title!!, type!!, amount!!, price!!, items!!
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AdditionalItem) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        // The enum is written back as its rawValue string, which mirrors the safeValueOf call on
        // read.
        writer.value(value.type.rawValue)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        AmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.price)
        writer.name("items")
        // ItemAdapter writes each element as its own object through the obj(false) wrapper.
        ItemAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.items)
    }
}
