/*
 * Decodes a recently shopped recipe image and encodes it back. rendition is read as a raw string
 * and passed to RenditionKey.safeValueOf, while height, width and url go through nullable
 * adapters. When writing, rendition goes out as the key's rawValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Image
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * Reads and writes a recently shopped recipe's image, in the order the query selects its fields
 * (rendition, height, width, url). Only rendition is required.
 */
object RenditionAdapter3 : Adapter<Image> {
  /**
   * Positions are 0 rendition, 1 height, 2 width and 3 url, as the when branches expect.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "rendition",
    "height",
    "width",
    "url",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var rendition: RenditionKey? = null
    var height: Int? = null
    var width: Int? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The !! requires nextString to return a non-null string before it reaches
        // RenditionKey.safeValueOf.
        0 -> rendition = RenditionKey.safeValueOf(reader.nextString()!!)
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rendition is required, so an image without it throws at !!. height, width and url stay null
    // when they are absent.
    return Image(
      rendition = rendition!!,
      height = height,
      width = width,
      url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
    writer.name("rendition")
    // The key's rawValue string is written directly, with no adapter in between.
    writer.value(value.rendition.rawValue)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
