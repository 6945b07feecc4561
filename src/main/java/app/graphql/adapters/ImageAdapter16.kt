/*
 * Maps one image rendition object of the recipe lane recommendation query between JSON and
 * ImageRendition. url, width and height are optional and pass through nullable adapters. rendition
 * is a required enum, read as a raw string and matched to RenditionKey. toJson writes all four
 * names in a fixed order and emits null for absent optional values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery.ImageRendition
import app.model4.RenditionKey
import com.apollographql.apollo3.api.IntAdapter

internal object ImageAdapter16 : Adapter<ImageRendition> {
  private val RESPONSE_NAMES = listOf(
    "url",
    "width",
    "height",
    "rendition"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageRendition {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    var rendition: RenditionKey? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nullable string adapter is used because url may be null or absent,
        // and the result only keeps what was read.
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The string is compared with each RenditionKey's rawValue, and any string that no
        // constant carries becomes UNKNOWN__ rather than an error.
        3 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().firstOrNull { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
        else -> break
      }
    }

    // Only rendition is asserted non-null, so a response missing it throws, while missing
    // dimensions or url leave nulls.
    return ImageRendition(
      url = url,
      width = width,
      height = height,
      rendition = rendition!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageRendition) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("rendition")
    // This writes the constant's rawValue, so a value read as UNKNOWN__ is written back as
    // UNKNOWN__'s raw value, not as the string that was read.
    writer.value(value.rendition.rawValue)
  }
}
