/*
 * Maps a ContentImage to and from JSON. width and height are optional integers, url is a required
 * string, and variant is an optional ContentImageVariantType read through DeviceTypeAdapter.
 * fromJson accepts the fields in any order and builds the object once the reader has no more
 * matching names.
 */
package app.ixnobex

import app.adapters.DeviceTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentImageVariantType
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

/**
 * Response Adapter
 */
object ImageSetBasicAdapter: Adapter<ContentImage> {
    /**
     * Branch indexes in fromJson are positions in this list, so 0 is width and 3 is variant.
     */
    private val RESPONSE_NAMES = listOf(
        "width",
        "height",
        "url",
        "variant"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentImage {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var variant: ContentImageVariantType? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> width = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> height = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // url uses the non-null StringAdapter, unlike the fields around it.
                2 -> url = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // DeviceTypeAdapter decodes the value, and nullable lets a JSON null pass through
                // as null.
                3 -> variant = DeviceTypeAdapter.nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // Only url is enforced. An object such as {"url":"a.png","width":640} yields width 640
        // with height and variant null, while an object lacking url throws NullPointerException at
        // the !!.
        return ContentImage(
            width = width,
            height = height,
            url = url!!,
            variant = variant
        )
    }

    /**
     * Writes the four fields in RESPONSE_NAMES order, as fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentImage) {
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("variant")
        DeviceTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variant)
    }
}
