/*
 * Maps the Rendition1024x748 image of RecipeVariantsQuery between JSON and its model. url is a
 * required string, while width and height are nullable integers. fromJson accepts the keys in any
 * order, and toJson writes url, width and height in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter12 : Adapter<RecipeVariantsQuery.Rendition1024x748> {
  val RESPONSE_NAMES = listOf("url", "width", "height")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Rendition1024x748 {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The constructor takes width and height before url, unlike RESPONSE_NAMES. For
    // {"url":"u","width":null} the result is Rendition1024x748(null, null, "u"), and a missing url
    // throws here.
    return RecipeVariantsQuery.Rendition1024x748(width, height, url!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RecipeVariantsQuery.Rendition1024x748) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
