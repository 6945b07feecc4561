package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.MemberRecipeQuery
import app.model4.RenditionKey

/**
 * url, height and width may be null; rendition is required and falls back to UNKNOWN__ for
 * unrecognised values.
 */
object ImageAdapter3 : Adapter<MemberRecipeQuery.Image2> {

    val RESPONSE_NAMES = listOf("url", "height", "width", "rendition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Image2 {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null
        var rendition: RenditionKey? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // Only an absent "rendition" key leaves this null and makes the !! below
                    // throw.
                    rendition = RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__
                }
                else -> break
            }
        }

        return MemberRecipeQuery.Image2(
            url = url,
            height = height,
            width = width,
            rendition = rendition!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MemberRecipeQuery.Image2,
    ) {
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("height")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("width")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("rendition")
        // Writes the enum rawValue directly, matching the comparison used when reading.
        writer.value(value.rendition.rawValue)
    }
}
