/*
 * Converts LoyaltyProgramCtaLinkType to and from the raw string used in GraphQL data.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.LoyaltyProgramCtaLinkType

object StatusEnumAdapter : Adapter<LoyaltyProgramCtaLinkType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramCtaLinkType {
        val rawValue: String = reader.nextString()!!
        // values() is scanned in declaration order and the first rawValue match wins. With no
        // match, the result is UNKNOWN__.
        return LoyaltyProgramCtaLinkType.values().firstOrNull { it.rawValue == rawValue } ?: LoyaltyProgramCtaLinkType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramCtaLinkType) {
        // toJson writes rawValue unchanged, so UNKNOWN__ is written as that constant's own
        // rawValue.
        writer.value(value.rawValue)
    }
}
