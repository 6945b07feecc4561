/*
 * Maps a search recipe image between JSON and an Image2 value in which url, width and height are
 * optional and rendition is a required enum key. The enum is read by hand from its raw string and
 * written back as that raw string, with no separate enum adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.SearchRecipeQuery.Image as Image2
import app.model4.RenditionKey

internal object RenditionImageAdapter : Adapter<Image2> {
    private val RESPONSE_NAMES = listOf("url", "width", "height", "rendition")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var rendition: RenditionKey? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Matching tolerates values the enum lacks, so one unfamiliar rendition does not
                // fail the whole image; the lookup scans all RenditionKey constants for each image
                // read.
                3 -> {
                    // The assertion rejects a null result from nextString(), so rendition never
                    // reaches the enum lookup as null.
                    val enumKey = reader.nextString()!!
                    // Unrecognized raw values map to UNKNOWN__.
                    rendition = app.model4.RenditionKey.values().find { it.rawValue == enumKey } ?: app.model4.RenditionKey.UNKNOWN__
                }
                else -> break
            }
        }
        // Only rendition is asserted, so an image with no url, width or height still decodes as
        // long as the rendition field was present.
        return Image2(
                url = url,
                width = width,
                height = height,
                rendition = rendition!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image2) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("rendition")
        // Writes the raw string stored in the enum constant, so a matched value is written back as
        // the same string it was matched from.
        writer.value(value.rendition.rawValue)
    }
}
