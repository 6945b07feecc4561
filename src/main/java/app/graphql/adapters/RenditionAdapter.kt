package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery.Image2
import app.model4.RenditionKey

/**
 * Reads and writes the step-by-step image object. Only rendition is required; height, url and
 * width may be absent or null.
 */
object RenditionAdapter: Adapter<Image2> {
  val RESPONSE_NAMES: List<String> = listOf(
    "height",
    "rendition",
    "url",
    "width",
  )

  /**
   * Fields may arrive in any order, and a repeated name overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
    var height: Int? = null
    var rendition: RenditionKey? = null
    var url: String? = null
    var width: Int? = null

    while (true) {
      // selectName returns the index into RESPONSE_NAMES, so reordering that list changes which
      // branch handles each field.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> height = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> rendition = RenditionKey.safeValueOf(ReaderUtils.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        2 -> url = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> width = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response with no rendition field throws a NullPointerException here.
    return Image2(
      height = height,
      rendition = rendition!!,
      url = url,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image2) {
    writer.name("height")
    Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("rendition")
    writer.value(value.rendition.rawValue)
    writer.name("url")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
