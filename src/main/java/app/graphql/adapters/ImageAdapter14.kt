/*
 * Converts one image rendition of a recipe variant between JSON and Rendition220x162: a required
 * url plus optional width and height. Reading accepts the three fields in any order, and writing
 * emits url, width, height.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Rendition220x162
import com.apollographql.apollo3.api.StringAdapter

public object ImageAdapter14 : Adapter<Rendition220x162> {
  public val responseNames: List<String> = listOf(
    "url",
    "width",
    "height",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Rendition220x162 {
    var _url: String? = null
    var _width: Int? = null
    var _height: Int? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
        // Width and height use the nullable int adapter, so a JSON null or an absent field leaves
        // them null without failing.
        1 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only url is forced with !!, so a rendition missing its url throws, while missing sizes are
    // carried as null.
    return Rendition220x162(
      url = _url!!,
      width = _width,
      height = _height
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Rendition220x162,
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
