/*
 * Reads and writes the Logo object of the recipe lane recommendation query, whose url is required
 * and whose height and width may be null or absent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.StringAdapter

object ImageSizeAdapter5 : Adapter<RecipeLaneRecommendationQuery.Logo> {
  val RESPONSE_NAMES = listOf("height", "url", "width")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Logo {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Fields may arrive in any order: selectName maps each known name to its position in
        // RESPONSE_NAMES, and any other result ends the loop.
        0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With {"height":null,"url":"u","width":80} this builds Logo(null, "u", 80); without a url the
    // !! throws before any Logo is created.
    return RecipeLaneRecommendationQuery.Logo(
      height = height,
      url = url!!,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Logo) {
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
