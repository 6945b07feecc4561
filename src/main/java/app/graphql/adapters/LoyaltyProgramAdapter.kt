package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql3.LoyaltyProgramContentQuery

/**
 * loyaltyProgram is nullable, so a missing or null key gives Data with loyaltyProgram null instead
 * of failing.
 */
object LoyaltyProgramAdapter : Adapter3<LoyaltyProgramContentQuery.Data> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramContentQuery.Data {
        var _loyaltyProgram: LoyaltyProgramContentQuery.LoyaltyProgram? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Nested content is read by LoyaltyProgramContentAdapter wrapped in nullable.
                0 -> _loyaltyProgram = Adapters.nullable(Adapters.objectAdapter(LoyaltyProgramContentAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoyaltyProgramContentQuery.Data(
            loyaltyProgram = _loyaltyProgram
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramContentQuery.Data) {
        writer.name("loyaltyProgram")
        // Uses the same nullable wrapper, so a null value is written back as JSON null.
        Adapters.nullable(Adapters.objectAdapter(LoyaltyProgramContentAdapter, false)).toJson(writer, customScalarAdapters, value.loyaltyProgram)
    }

    val RESPONSE_KEYS = listOf("loyaltyProgram")
}
