/*
 * Converts ZalveLiaQuery.OtherSettlement between JSON and Kotlin: a required integer amount, a
 * required nested price object and a required title. The price object is handed to
 * AmountFormattedAdapter wrapped by obj(false), which opens and closes that inner object around
 * the delegate's reads and writes. As with the other keys, the caller opens the outer object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql3.ZalveLiaQuery

object MoneyAdapter4 : com.apollographql.apollo3.api.Adapter<ZalveLiaQuery.OtherSettlement> {
    val RESPONSE_NAMES = listOf("amount", "price", "title")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalveLiaQuery.OtherSettlement {
        var amount: Int? = null
        var price: ZalveLiaQuery.Price3? = null
        var title: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                // The nested price object is read by AmountFormattedAdapter.
                1 -> price = AmountFormattedAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required. For example, an object with amount 5 and a title but no
        // price key throws at price!!.
        return ZalveLiaQuery.OtherSettlement(amount!!, price!!, title!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalveLiaQuery.OtherSettlement) {
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        // Without nullable(), price is always written as an object, which matches its non-null
        // type.
        AmountFormattedAdapter.obj(false).toJson(writer, customScalarAdapters, value.price)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
