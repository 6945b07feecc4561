package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import json.JsonReader2
import json.JsonWriter

/**
 * Holds a single required double amount.
 */
object AmountAdapter9 : Adapter3<ZalveLiaQuery.Amount2> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Amount2 {
        var amount: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing amount throws here; the zero value 0.0 is still accepted as present.
        return ZalveLiaQuery.Amount2(amount = amount!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Amount2) {
        writer.name("amount")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

    private val RESPONSE_NAMES = listOf("amount")
}
