package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import app.model4.PaymentMethod

/**
 * Converts an already-paid entry. The nested amount object is handled by AmountAdapter9.
 */
object PaymentMethodAdapter : Adapter3<ZalveLiaQuery.AlreadyPaid2> {
    val fieldNames = listOf("title", "method", "amount")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AlreadyPaid2) {
        writer.name("title")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("method")
        // The method is written as its raw string so that safeValueOf can read it back.
        writer.value(value.method.rawValue)
        writer.name("amount")
        Adapters.objectAdapter(wrapped = AmountAdapter9, isNullable = false).write(writer, customScalarAdapters, value.amount)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): ZalveLiaQuery.AlreadyPaid2 {
        var title: String? = null
        var method: PaymentMethod? = null
        var amount: ZalveLiaQuery.Amount2? = null

        // Fields may appear in any order. The loop ends when selectName returns an index outside
        // 0..2.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = Adapters.StringAdapter.read(reader, customScalarAdapters)
                // A JSON null for method throws at !! here.
                1 -> method = PaymentMethod.safeValueOf(reader.nextString()!!)
                2 -> amount = Adapters.objectAdapter(wrapped = AmountAdapter9, isNullable = false).read(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required. A missing key throws a NullPointerException at the
        // matching !!.
        return ZalveLiaQuery.AlreadyPaid2(
            title = title!!,
            method = method!!,
            amount = amount!!
        )
    }
}
