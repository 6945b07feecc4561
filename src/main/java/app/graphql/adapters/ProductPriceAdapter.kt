/*
 * Reads and writes a deposit entry of the ZalveLiaQuery result: a nested price object handled by
 * MoneyAdapter6, plus a title string and an integer amount.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery

object ProductPriceAdapter : Adapter<ZalveLiaQuery.Deposit> {
    /**
     * All three names are required fields, and each position is the branch index used by fromJson.
     */
    val RESPONSE_NAMES = listOf("price", "title", "amount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Deposit {
        var price: ZalveLiaQuery.Price2? = null
        var title: String? = null
        var amount: Int? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> price = MoneyAdapter6.obj(false).fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If any of price, title or amount is missing, the matching !! throws, so a deposit is
        // never built partially.
        return ZalveLiaQuery.Deposit(
                price = price!!,
                title = title!!,
                amount = amount!!
        )
    }

    /**
     * The nested price is written through obj(false), which wraps MoneyAdapter6's name/value pairs
     * in their own JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Deposit) {
        writer.name("price")
        MoneyAdapter6.obj(false).toJson(writer, customScalarAdapters, value.price)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
