/*
 * Maps the LoyaltyProgramType enum to and from the raw string used in GraphQL data.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.LoyaltyProgramType

object KindEnumAdapter : Adapter<LoyaltyProgramType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramType {
        val rawValue: String = reader.nextString()!!
        // Unmatched strings become UNKNOWN__. The comparison is exact and case-sensitive, so a
        // value that differs only in case also falls back to UNKNOWN__.
        return LoyaltyProgramType.values().firstOrNull { it.rawValue == rawValue } ?: LoyaltyProgramType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramType) {
        writer.value(value.rawValue)
    }
}
