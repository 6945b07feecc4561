/*
 * Reads and writes the image attached to a facet option: url is required, while height and width
 * may be null or absent. fromJson fills the fields as their names appear. toJson writes url,
 * height and width in that order, writing null for a missing size.
 */
package app.catalog

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.SearchFacetFragment.Image

object SearchFacetImageAdapter : Adapter<Image> {

  val RESPONSE_NAMES = listOf(
  "url",
  "height",
  "width"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var _url: String? = null
    var _height: Int? = null
    var _width: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only url is asserted, so an image without a url throws here, while a missing height or width
    // simply stays null.
    return Image(
      url = _url!!,
      height = _height,
      width = _width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
