/*
 * Converts PickupLocationTypeCode to and from a bare JSON string; TypeCodesInputAdapter reuses it
 * as the element adapter for the typeCodes filter list.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PickupLocationTypeCode

object ChannelTypeAdapter : Adapter<PickupLocationTypeCode> {

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): PickupLocationTypeCode {
        // nextString consumes exactly one token, and the !! makes a null result throw rather than
        // reach safeValueOf.
        val rawValue = reader.nextString()!!
        // Unmatched raw values fall back to UNKNOWN__
        return PickupLocationTypeCode.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupLocationTypeCode
    ) {
        writer.value(value.rawValue)
    }
}
