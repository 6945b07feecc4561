/*
 * Maps an advertisement image object with type, link, height and width between JSON and Image2.
 * fromJson gathers each field by its FIELD_NAMES index and requires all four, and toJson writes
 * them in list order. This adapter neither reads nor writes the object's braces, so it is used
 * wrapped, for instance with obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Image as Image2

public object ImageRenditionAdapter : Adapter<Image2> {
  /**
   * Each name's position is the index that selectName returns and that fromJson matches. The order
   * also sets the output order of toJson.
   */
  public val FIELD_NAMES: List<String> = listOf(
      "type",
      "link",
      "height",
      "width"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
    var type: String? = null
    var link: String? = null
    var height: Int? = null
    var width: Int? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        // The height and width are read as Int through IntAdapter, so a JSON number with a
        // fraction or outside the Int range is handled by that adapter rather than here.
        2 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Every field is non-null. If any of the four names is missing, its variable is still null and
    // the matching !! throws NullPointerException.
    return Image2(
      type = type!!,
      link = link!!,
      height = height!!,
      width = width!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Image2) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("height")
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    IntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
