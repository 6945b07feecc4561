/*
 * Converts the content variant enum to and from its raw JSON string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.EntryPointContentVariantType

internal object EnumTypeAdapter : Adapter<EntryPointContentVariantType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EntryPointContentVariantType {
        // A JSON null makes the !! throw here.
        val rawValue = reader.nextString()!!
        // Any string that matches no entry's rawValue maps to UNKNOWN__ instead of throwing, so
        // decoding an unrecognised value still succeeds.
        return EntryPointContentVariantType.values().find { it.rawValue == rawValue }
            ?: EntryPointContentVariantType.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.model4.EntryPointContentVariantType,
    ) {
        writer.value(value.rawValue)
    }

}
