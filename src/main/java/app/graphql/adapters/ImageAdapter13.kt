/*
 * Maps a rendition object with a url and optional dimensions to Rendition1224x900 and back.
 * fromJson fills locals by matching names until none remain, and toJson writes the three fields in
 * the order url, width, height.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.RecipeVariantsQuery.Rendition1224x900

object ImageAdapter13 : com.apollographql.apollo3.api.Adapter<Rendition1224x900> {
  val RESPONSE_FIELDS = listOf("url", "width", "height")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Rendition1224x900 {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        // width and height use NullableIntAdapter, not IntAdapter, which the id fields use, and both may remain
        // null.
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only url is required, and a missing url throws NullPointerException at its !!, while a
    // missing width or height stays null; for example, {"url": "u"} yields width = null and height
    // = null.
    return Rendition1224x900(
        url = url!!,
        width = width,
        height = height
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Rendition1224x900
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
