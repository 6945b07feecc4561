/*
 * Converts a restitution entry of ZalveLiaQuery between JSON and ZalveLiaQuery.Restitution. The
 * entry holds an Int amount, a nested price object read by MoneyAdapter7, and a title. fromJson
 * collects the three fields by RESPONSE_NAMES index, and toJson writes them back in the same
 * order.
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

internal class ProductPriceAdapter2 : Adapter<ZalveLiaQuery.Restitution> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Restitution {
        var amount: Int? = null
        var price: ZalveLiaQuery.Price4? = null
        var productName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> price = MoneyAdapter7.obj(false).fromJson(reader, customScalarAdapters)
                2 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The value read at index 2, whose JSON key is title, is held in productName and stored as
        // title. All three fields are required, and a missing one makes its !! throw.
        return ZalveLiaQuery.Restitution(
            amount = amount!!,
            price = price!!,
            title = productName!!
        )
    }

    /**
     * The price object goes through MoneyAdapter7.obj(false) in both directions, so it is written
     * with its own braces, just as it was read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Restitution) {
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        MoneyAdapter7.obj(false).toJson(writer, customScalarAdapters, value.price)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    companion object {
        val INSTANCE = ProductPriceAdapter2()

        val RESPONSE_NAMES = listOf("amount", "price", "title")
    }
}
