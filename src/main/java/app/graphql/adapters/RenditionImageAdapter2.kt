/*
 * Maps an image rendition object of the theme pages query between JSON and Image1, with rendition
 * listed first among its four names. Only rendition is required. width, height and url may be null
 * or absent, and they are written back as null when they hold no value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery.Image1
import app.model4.RenditionKey
import com.apollographql.apollo3.api.IntAdapter

internal object RenditionImageAdapter2 : Adapter<Image1> {
  private val RESPONSE_NAMES = listOf(
    "rendition",
    "width",
    "height",
    "url"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image1 {
    var rendition: RenditionKey? = null
    var width: Int? = null
    var height: Int? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A raw string with no matching RenditionKey becomes RenditionKey.UNKNOWN__. Writing it
        // back then emits UNKNOWN__'s raw value instead of the string that was read.
        0 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().firstOrNull { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Building fails only when the rendition key never appeared, since only that field is asserted
    // non-null.
    return Image1(
      rendition = rendition!!,
      width = width,
      height = height,
      url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image1) {
    writer.name("rendition")
    writer.value(value.rendition.rawValue)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
