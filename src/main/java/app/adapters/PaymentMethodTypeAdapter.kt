/*
 * Reads BonusSegmentType from one JSON string through safeValueOf and writes it back as its
 * rawValue string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.BonusSegmentType

object PaymentMethodTypeAdapter : Adapter<BonusSegmentType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentType {
        // nextString consumes a single token, and the !! throws when it yields null, so
        // safeValueOf never sees null.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return BonusSegmentType.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BonusSegmentType
    ) {
        writer.value(value.rawValue)
    }
}
