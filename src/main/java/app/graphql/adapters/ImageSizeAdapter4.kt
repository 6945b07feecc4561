/*
 * Maps one recipe lane image between JSON and RecipeLaneRecommendationQuery.Image. fromJson
 * gathers width, height and url in whatever order the keys arrive, and toJson writes them back in
 * key-list order. Width and height may be null or absent; url must be present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageSizeAdapter4 : Adapter<RecipeLaneRecommendationQuery.Image> {
  val RESPONSE_KEYS = listOf("width", "height", "url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Image {
    var width: Int? = null
    var height: Int? = null
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // StringAdapter does not accept a JSON null, so a null url fails here rather than at the
        // !! below.
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent url key leaves url null, and the !! throws.
    return RecipeLaneRecommendationQuery.Image(
      width = width,
      height = height,
      url = url!!,
    )
  }

  /**
   * Writes the fields only; the caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Image) {
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
