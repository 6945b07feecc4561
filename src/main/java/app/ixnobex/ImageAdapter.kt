/*
 * Maps a recipe image object with optional url, height and width to ZalbeBexRecipe.Image and back.
 * Reading fills only the names it recognises and stops at the first call where selectName matches
 * none. Writing always emits all three names, with explicit nulls.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

public object ImageAdapter : Adapter<ZalbeBexRecipe.Image> {
  public val fieldNames: List<String> = listOf("url", "height", "width")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Image {
    var url: String? = null
    var height: Int? = null
    var width: Int? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so an empty object yields an Image whose url, height and width are all
    // null.
    return ZalbeBexRecipe.Image(url = url, height = height, width = width)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexRecipe.Image,
  ) {
    // Writes fields in url, height, width order, the same order as fieldNames.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
