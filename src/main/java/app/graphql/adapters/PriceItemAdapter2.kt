package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.ZalveLiaQuery
import app.model4.AdditionalReceiptItemType

/**
 * All four fields are required; a missing key throws at construction.
 */
object PriceItemAdapter2 : Adapter<ZalveLiaQuery.Item2> {

    val RESPONSE_NAMES = listOf("title", "type", "amount", "price")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.Item2 {
        var title: String? = null
        var type: AdditionalReceiptItemType? = null
        var amount: Int? = null
        var price: ZalveLiaQuery.ItemPrice? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // An enum value not listed in AdditionalReceiptItemType maps to UNKNOWN__ instead
                // of failing, so newer server values still parse.
                1 -> {
                    val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    type = AdditionalReceiptItemType.values().find { it.rawValue == rawValue }
                        ?: AdditionalReceiptItemType.UNKNOWN__
                }
                2 -> amount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = Adapters.obj(AmountAdapter11).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Null type means the key was absent, not unrecognised, since unrecognised values already
        // became UNKNOWN__.
        return ZalveLiaQuery.Item2(
            title = title!!,
            type = type!!,
            amount = amount!!,
            price = price!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.Item2,
    ) {
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("type")
        // Writes the raw string, so UNKNOWN__ is written as its own rawValue, not the value the
        // server originally sent.
        writer.value(value.type.rawValue)

        writer.name("amount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        Adapters.obj(AmountAdapter11).toJson(writer, customScalarAdapters, value.price)
    }
}
