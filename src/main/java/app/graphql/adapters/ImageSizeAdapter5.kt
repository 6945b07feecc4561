package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

object ImageSizeAdapter5 : Adapter<RecipeLaneRecommendationQuery.LogoInfo> {
  /**
   * Indices 0, 1 and 2 map to height, url and width in the `when` below; reordering breaks
   * parsing.
   */
  val RESPONSE_NAMES = listOf("height", "url", "width")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.LogoInfo {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> height = Adapters.nullableInt().fromJson(reader, customScalarAdapters)
        1 -> url = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = Adapters.nullableInt().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only url is required; height and width stay null when absent or sent as null.
    return RecipeLaneRecommendationQuery.LogoInfo(
      height = height,
      url = url!!,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.LogoInfo) {
    writer.name("height")
    Adapters.nullableInt().toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    Adapters.nullableInt().toJson(writer, customScalarAdapters, value.width)
  }
}
