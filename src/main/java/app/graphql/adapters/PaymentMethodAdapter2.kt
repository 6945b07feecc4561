/*
 * Converts the ToBePaid object of this payment query, which has three required parts: a title, a
 * PaymentMethod read from a raw string, and a nested amount object parsed by AmountAdapter8.
 */
package app.graphql.adapters

import app.graphql3.ZalveLiaQuery
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PaymentMethodAdapter2 : Adapter<ZalveLiaQuery.ToBePaid> {
    private val RESPONSE_NAMES = listOf("title", "method", "amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.ToBePaid {
        var title: String? = null
        var method: PaymentMethod? = null
        var amount: ZalveLiaQuery.Amount1? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // The method is read as a plain string and passed to PaymentMethod.safeValueOf; a
                // null from nextString() fails at the !! before that lookup happens.
                1 -> method = PaymentMethod.safeValueOf(reader.nextString()!!)
                2 -> amount = AmountAdapter8.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // All three fields are forced with !!, so a response missing any of title, method or
        // amount throws NullPointerException.
        return ZalveLiaQuery.ToBePaid(
            title = title!!,
            method = method!!,
            amount = amount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.ToBePaid) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("method")
        // The enum is written through its rawValue rather than through a scalar adapter, which is
        // the counterpart of the raw string read in fromJson.
        writer.value(value.method.rawValue)
        writer.name("amount")
        AmountAdapter8.obj(false).toJson(writer, customScalarAdapters, value.amount)
    }
}
