package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ZalveLiaQuery

internal class AmountAdapter13 : Adapter3<ZalveLiaQuery.RefundAmount> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.RefundAmount {
        var amount: Double? = null
        while (true) {
            // y4 returns the field's index in RESPONSE_NAMES; any other result ends the loop, so
            // the list order must match the when branches.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = Adapters.c.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A field absent from the response leaves amount null, so the !! throws a
        // NullPointerException instead of building a partial object.
        return ZalveLiaQuery.RefundAmount(
            amount = amount!!
        )
    }

    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.RefundAmount) {
        writer.J1("amount")
        Adapters.c.b(writer, customScalarAdapters, value.amount)
    }

    companion object {
        val INSTANCE = AmountAdapter13()

        val RESPONSE_NAMES = listOf("amount")
    }
}
