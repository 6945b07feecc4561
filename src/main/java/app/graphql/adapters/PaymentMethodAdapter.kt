/*
 * Serializes an already-paid entry of the ZalveLiaQuery result: a title string, a payment method
 * enum and a nested amount object. The amount goes to AmountAdapter9 through an unbuffered obj()
 * wrapper, which opens and closes the nested object around that adapter's fields. All three fields
 * are required, so fromJson throws rather than returning an incomplete entry.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object PaymentMethodAdapter : Adapter<ZalveLiaQuery.AlreadyPaid> {
    val fieldNames = listOf("title", "method", "amount")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AlreadyPaid) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("method")
        // The method is written as its rawValue string, the form PaymentMethod.safeValueOf reads
        // back in fromJson.
        writer.value(value.method.rawValue)
        writer.name("amount")
        AmountAdapter9.obj(false).toJson(writer, customScalarAdapters, value.amount)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalveLiaQuery.AlreadyPaid {
        var title: String? = null
        var method: PaymentMethod? = null
        var amount: ZalveLiaQuery.Amount? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> method = PaymentMethod.safeValueOf(reader.nextString()!!)
                // obj(false) reads the nested amount directly from the stream without buffering it
                // first.
                2 -> amount = AmountAdapter9.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalveLiaQuery.AlreadyPaid(
            title = title!!,
            method = method!!,
            amount = amount!!
        )
    }
}
