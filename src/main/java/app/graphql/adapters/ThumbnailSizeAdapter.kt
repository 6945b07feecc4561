/*
 * Converts a logo image of the recipe variants query, a required url with optional height and
 * width, between JSON and RecipeVariantsQuery.Logo2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

class ThumbnailSizeAdapter internal constructor() : Adapter<RecipeVariantsQuery.Logo2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Logo2 {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null

    // Names are matched by their index in RESPONSE_NAMES, so the three fields may come in any
    // order.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only url must be present. For example, {"width":40,"url":"u"} gives height null and width
    // 40, while a missing url throws NullPointerException.
    return RecipeVariantsQuery.Logo2(
      height = height,
      url = url!!,
      width = width
    )
  }

  /**
   * Height and width are written even when null, as JSON null, so the output always has all three
   * names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Logo2) {
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }

  companion object {
    val instance: ThumbnailSizeAdapter = ThumbnailSizeAdapter()

    /**
     * The indices 0, 1 and 2 match the height, url and width branches of fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("height", "url", "width")
  }
}
