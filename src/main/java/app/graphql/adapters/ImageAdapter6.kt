/*
 * Converts a hero image between JSON and HeroImage, where the url is required and the width and
 * height are optional. fromJson fills the locals from whichever keys arrive and then checks only
 * the url. toJson always writes all three keys into the caller's open object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BubblesListQuery.HeroImage
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageAdapter6 : Adapter<HeroImage> {
    /**
     * Index 0 is url, 1 width and 2 height, matching the when branches below. Reordering this list
     * would send values into the wrong fields.
     */
    val fieldNames = listOf("url", "width", "height")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImage {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter accepts JSON null, so width and height end up null whether
                // the key is absent or explicitly null.
                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only url is enforced: a missing url throws at url!!, while missing sizes simply produce
        // nulls.
        return HeroImage(
            url = url!!,
            width = width,
            height = height
        )
    }

    /**
     * All three keys are always written, and null sizes come out as explicit JSON nulls rather
     * than being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeroImage) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
