/*
 * Converts Image1 from the recipe-lane recommendation query to and from JSON: optional url, width
 * and height plus a required rendition key. fromJson collects whichever of the four keys arrive,
 * in any order, and then requires rendition. toJson emits them in RESPONSE_NAMES order inside an
 * object its caller opens and closes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery.Image1
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object ImageRenditionAdapter3: Adapter<Image1> {

    /**
     * selectName returns a key's index in this list, so the when branches 0 to 3 must follow this
     * exact order.
     */
    val RESPONSE_NAMES = listOf<String>("url", "width", "height", "rendition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image1 {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var rendition: RenditionKey? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // A rendition string that matches no RenditionKey rawValue becomes UNKNOWN__, and
                // a JSON null throws at the !!.
                3 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
                else -> break
            }
        }
        // rendition!! throws when that key is absent, while the other three fields may stay null.
        return Image1(
                url = url,
                width = width,
                height = height,
                rendition = rendition!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image1) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("rendition")
        writer.value(value.rendition.rawValue)
    }
}
