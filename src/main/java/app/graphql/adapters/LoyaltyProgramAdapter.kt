/*
 * Converts the top-level data of the loyalty program content query between JSON and Kotlin; its
 * single field, loyaltyProgram, is an optional object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramContentQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoyaltyProgramAdapter : Adapter<LoyaltyProgramContentQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramContentQuery.Data {
        var _loyaltyProgram: LoyaltyProgramContentQuery.LoyaltyProgram? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Nested content is read by IdContentAdapter wrapped in nullable.
                0 -> _loyaltyProgram = IdContentAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // No !! here: a response without loyaltyProgram, or with it set to null, still yields Data
        // with a null loyaltyProgram.
        return LoyaltyProgramContentQuery.Data(
            loyaltyProgram = _loyaltyProgram
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramContentQuery.Data) {
        writer.name("loyaltyProgram")
        // A null loyaltyProgram is written as JSON null under the key, not left out, matching the
        // nullable() used when reading.
        IdContentAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.loyaltyProgram)
    }

    val RESPONSE_KEYS = listOf("loyaltyProgram")
}
