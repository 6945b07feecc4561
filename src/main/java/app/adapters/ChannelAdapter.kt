/*
 * Converts ProductIcon values to and from their JSON string form. fromJson matches the string
 * against each constant's rawValue and falls back to UNKNOWN__, and toJson writes the rawValue
 * back.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ProductIcon
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelAdapter : Adapter<ProductIcon> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): ProductIcon {
        // If nextString returns null, the !! throws NullPointerException instead of mapping to
        // UNKNOWN__.
        val rawValue = reader.nextString()!!
        return ProductIcon.values().find { it.rawValue == rawValue } ?: ProductIcon.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ProductIcon,
    ) {
        writer.value(value.rawValue)
    }
}
