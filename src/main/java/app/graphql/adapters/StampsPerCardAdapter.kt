package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.LoyaltyProgramsQuery

/**
 * Converts Stamps, whose single stampsPerCard field may be null.
 */
object StampsPerCardAdapter : Adapter3<LoyaltyProgramsQuery.Stamps> {
    val fieldNames = listOf("stampsPerCard")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramsQuery.Stamps) {
        writer.name("stampsPerCard")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.stampsPerCard)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyProgramsQuery.Stamps {
        var stampsPerCard: Int? = null

        // The loop ends on any result other than index 0. A repeated key keeps the last value
        // read.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> stampsPerCard = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key is absent, stampsPerCard is null.
        return LoyaltyProgramsQuery.Stamps(
            stampsPerCard = stampsPerCard
        )
    }
}
