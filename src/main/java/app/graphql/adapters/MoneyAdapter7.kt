package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery

/**
 * Reads and writes the fields of a RestitutionPrice in the order amount, then formatted; toJson
 * emits only the field names and values, not the enclosing braces.
 */
internal object MoneyAdapter7 : Adapter3<ZalveLiaQuery.RestitutionPrice> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalveLiaQuery.RestitutionPrice,
    ) {
        writer.name("amount")
        Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name("formatted")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.formatted)
    }

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): ZalveLiaQuery.RestitutionPrice {
        var amount: Double? = null
        var formatted: String? = null
        while (true) {
            // selectName returns the index into RESPONSE_NAMES, so the when branches must follow
            // that list's order; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> formatted = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a response missing either one throws a NullPointerException
        // here.
        return ZalveLiaQuery.RestitutionPrice(
            amount = amount!!,
            formatted = formatted!!
        )
    }

    private val RESPONSE_NAMES = listOf("amount", "formatted")
}
