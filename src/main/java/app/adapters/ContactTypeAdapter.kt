/*
 * Reads and writes TargetedOfferAllocationErrorReason as a bare JSON string, the raw value of the
 * enum entry.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.TargetedOfferAllocationErrorReason

object ContactTypeAdapter : Adapter<TargetedOfferAllocationErrorReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetedOfferAllocationErrorReason {
        // values() is scanned in order on each read. An unmatched string yields UNKNOWN__ rather
        // than an error, while a null string makes !! throw.
        val rawValue = reader.nextString()!!
        return TargetedOfferAllocationErrorReason.values().find { it.rawValue == rawValue } ?: TargetedOfferAllocationErrorReason.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TargetedOfferAllocationErrorReason) {
        writer.value(value.rawValue)
    }
}
