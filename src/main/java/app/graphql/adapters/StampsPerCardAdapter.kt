/*
 * Maps the loyalty program stamps object to and from JSON through its single optional
 * stampsPerCard integer.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramsQuery
import com.apollographql.apollo3.api.NullableIntAdapter

object StampsPerCardAdapter : Adapter<LoyaltyProgramsQuery.Stamps> {
    val fieldNames = listOf("stampsPerCard")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramsQuery.Stamps) {
        writer.name("stampsPerCard")
        // A null count is written as JSON null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stampsPerCard)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyProgramsQuery.Stamps {
        var stampsPerCard: Int? = null

        // Index 0 reads the value, and -1 at the end of the object stops the loop. This gives the
        // same result as the while-equals-zero loops of the other one-field adapters.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> stampsPerCard = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If stampsPerCard is missing or null, the result holds null, because no field here is
        // required.
        return LoyaltyProgramsQuery.Stamps(
            stampsPerCard = stampsPerCard
        )
    }
}
