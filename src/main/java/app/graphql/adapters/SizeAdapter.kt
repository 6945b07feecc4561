/*
 * Converts a logo image of the recipe lane recommendation query, a required url with optional
 * height and width, between JSON and RecipeLaneRecommendationQuery.Logo2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

class SizeAdapter internal constructor() : Adapter<RecipeLaneRecommendationQuery.Logo2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeLaneRecommendationQuery.Logo2 {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Height and width go through the nullable int adapter, so a JSON null and an absent field
        // both leave them null.
        0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only url is required. For example, {"url":"u","height":null} yields height and width null,
    // while an object without url throws NullPointerException.
    return RecipeLaneRecommendationQuery.Logo2(
      height = height,
      url = url!!,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Logo2) {
    // All three names are written, with null height or width going out as JSON null.
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }

  companion object {
    val instance: SizeAdapter = SizeAdapter()

    /**
     * The indices 0, 1 and 2 match the height, url and width branches of fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("height", "url", "width")
  }
}
