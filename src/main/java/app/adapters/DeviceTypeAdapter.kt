/*
 * Maps ContentImageVariantType to and from JSON strings. Reading scans values() for a constant
 * whose rawValue equals the string and returns UNKNOWN__ when none matches, so an unrecognized
 * string does not fail. Writing emits rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ContentImageVariantType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeviceTypeAdapter : Adapter<ContentImageVariantType> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters2: CustomScalarAdapters,
    ): ContentImageVariantType {
        val rawValue = reader.nextString()!!
        return ContentImageVariantType.values().find { it.rawValue == rawValue } ?: ContentImageVariantType.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters2: CustomScalarAdapters,
        value: ContentImageVariantType,
    ) {
        writer.value(value.rawValue)
    }
}
