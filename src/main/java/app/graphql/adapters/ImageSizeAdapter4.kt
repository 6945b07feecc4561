package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

/**
 * Reads an image where width and height may be null or absent but url is required.
 */
object ImageSizeAdapter4 : Adapter3<RecipeLaneRecommendationQuery.Image2> {
  val RESPONSE_KEYS = listOf("width", "height", "url")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Image2 {
    var width: Int? = null
    var height: Int? = null
    var url: String? = null
    // Unknown keys end the loop, so the outer reader is expected to handle any trailing fields.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if url never appeared; width and height stay null when missing, so callers must not
    // assume dimensions.
    return RecipeLaneRecommendationQuery.Image2(
      width = width,
      height = height,
      url = url!!,
    )
  }

  /**
   * Writes null dimensions explicitly rather than leaving them out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Image2) {
    writer.name("width")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
