/*
 * Converts one image variant between JSON and ZalbeBexSelroRa.Variant. fromJson collects the four
 * known keys into locals in whatever order they arrive and then builds the value, while toJson
 * writes the same four keys back in RESPONSE_NAMES order. Only url is required; height, width and
 * variant may be null or missing.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.DeviceTypeAdapter
import app.model4.ContentImageVariantType

object ImageAdapter5 : Adapter<ZalbeBexSelroRa.Variant> {
    /**
     * Positions here pair with the when branches in fromJson by index. For example, 1 means "url",
     * so reordering this list without the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("height", "url", "variant", "width")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelroRa.Variant {
        var height: Int? = null
        var url: String? = null
        var variant: ContentImageVariantType? = null
        var width: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> variant = DeviceTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing url key leaves url null, so the !! throws and the whole variant fails to
        // parse.
        return ZalbeBexSelroRa.Variant(height = height, url = url!!, variant = variant, width = width)
    }

    /**
     * Writes the keys into an object the caller has already opened. A null height, width or
     * variant is written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelroRa.Variant) {
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("variant")
        DeviceTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variant)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
