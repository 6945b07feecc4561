package app.graphql.adapters

import app.ixnobex.AmountAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Now

/**
 * Pairs a "__typename" string with an amount fragment read through AmountAdapter.
 */
object TypenamedObjectAdapter : Adapter3<Now> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): Now {
        var typeName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast requires the typename to be a JSON string and throws otherwise.
                0 -> typeName = Adapters.anyAdapter.fromJson(reader, customScalarAdapters) as String

                else -> break@loop
            }
        }
        // Skips the value at the current position before the amount fragment is read.
        reader.skipValue()
        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)
        // A missing "__typename" throws a NullPointerException here.
        return Now(
            typeName = typeName!!,
            moneyFragment = moneyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Now) {
        writer.name("__typename")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.typeName)
        AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
}
