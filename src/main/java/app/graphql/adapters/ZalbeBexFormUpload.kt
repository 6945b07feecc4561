/*
 * Handles ZalveLiaQuery.ServiceMemo, which is made of a required Int amount, a required price
 * object and a required title. The price is delegated to MoneyChargeAdapter through obj(false),
 * which enters the nested object for it, while amount and title are scalars read in place.
 * fromJson accepts the keys in any order, and toJson writes amount, price and title in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery

object ZalbeBexFormUpload : Adapter<ZalveLiaQuery.ServiceMemo> {

    val RESPONSE_KEYS = listOf("amount", "price", "title")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalveLiaQuery.ServiceMemo {
        var _amount: Int? = null
        var _price: ZalveLiaQuery.Price5? = null
        var _title: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _amount = IntAdapter.fromJson(reader, customScalarAdapters)
                // price has no nullable() wrapper, so a JSON null here is not turned into a Kotlin
                // null.
                1 -> _price = MoneyChargeAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are forced with !!, so any key absent from the response throws a
        // NullPointerException rather than producing a ServiceMemo.
        return ZalveLiaQuery.ServiceMemo(
            amount = _amount!!,
            price = _price!!,
            title = _title!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.ServiceMemo
    ) {
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("price")
        MoneyChargeAdapter.obj(false).toJson(writer, customScalarAdapters, value.price)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
