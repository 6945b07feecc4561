/*
 * Converts the Images object of RecipeStepByStepQuery, a pair of required strings sd and
 * thumbnail, between JSON and the model.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeStepByStepQuery.Images
import com.apollographql.apollo3.api.StringAdapter

object ImageSetAdapter: Adapter<Images> {
  val RESPONSE_NAMES: List<String> = listOf(
    "sd",
    "thumbnail",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images {
    var sd: String? = null
    var thumbnail: String? = null

    // selectName returns 0 for sd and 1 for thumbnail, following RESPONSE_NAMES; any other result
    // ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sd = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> thumbnail = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both strings are required: if either key is missing, its !! throws and no Images is built.
    return Images(
      sd = sd!!,
      thumbnail = thumbnail!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Images) {
    writer.name("sd")
    StringAdapter.toJson(writer, customScalarAdapters, value.sd)
    writer.name("thumbnail")
    StringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
  }
}
