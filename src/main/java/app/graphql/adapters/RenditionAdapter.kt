/*
 * Converts one Image of RecipeStepByStepQuery between JSON and the model. Height, url and width
 * are optional scalars. rendition is a required RenditionKey, read from its raw string through
 * safeValueOf and written back from rawValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery.Image
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object RenditionAdapter: Adapter<Image> {
  val RESPONSE_NAMES: List<String> = listOf(
    "height",
    "rendition",
    "url",
    "width",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var height: Int? = null
    var rendition: RenditionKey? = null
    var url: String? = null
    var width: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The enum is read straight from the string without a scalar adapter; nextString()!!
        // throws if the JSON value is null.
        1 -> rendition = RenditionKey.safeValueOf(reader.nextString()!!)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rendition is the only required field; the other three stay null when absent.
    return Image(
      height = height,
      rendition = rendition!!,
      url = url,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("rendition")
    // The raw string goes out unchanged, so rawValue must be a form that safeValueOf accepts for a
    // later read to give back the same key.
    writer.value(value.rendition.rawValue)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
