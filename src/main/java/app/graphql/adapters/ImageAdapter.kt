/*
 * Maps the BonusSegmentsQuery image, a url string with integer width and height, between a JSON
 * object and Image2; all three fields are mandatory in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery.Image as Image2

object ImageAdapter : Adapter<Image2> {
  /**
   * selectName returns the position in this list, so in the branches below 0 is url, 1 is width
   * and 2 is height.
   */
  val responseNames = listOf("url", "width", "height")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each field must have been read; a missing one throws at its !!. For example, {"url": "x",
    // "width": 10} fails at height.
    return Image2(
      url = url!!,
      width = width!!,
      height = height!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image2) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("width")
    IntAdapter.toJson(writer, customScalarAdapters, value.width)

    writer.name("height")
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
