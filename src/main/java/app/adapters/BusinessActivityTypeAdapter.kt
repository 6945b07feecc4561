/*
 * Maps StampShareErrorReason to and from its raw string form, and falls back to an unknown entry
 * on read.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.StampShareErrorReason

object BusinessActivityTypeAdapter : Adapter<StampShareErrorReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StampShareErrorReason {
        // The !! throws if the reader yields null; a string that matches no entry's rawValue
        // returns UNKNOWN__ instead of failing.
        val rawValue = reader.nextString()!!
        return StampShareErrorReason.values().find { it.rawValue == rawValue } ?: StampShareErrorReason.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StampShareErrorReason) {
        writer.value(value.rawValue)
    }
}
