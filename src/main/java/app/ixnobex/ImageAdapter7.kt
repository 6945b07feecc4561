/*
 * Reads and writes an ImageFragment as url, width and height without implementing Adapter, so
 * callers invoke readImage and writeImage directly.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageAdapter7 {
  val FIELD_NAMES = listOf("url", "width", "height")

  fun readImage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageFragment {
    var _url: String? = null
    var _width: Int? = null
    var _height: Int? = null
    // Fields may come in any order, and a name seen twice keeps its last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // url is required and throws through !! if missing, while width and height stay null when
    // absent.
    return ImageFragment(
      url = _url!!,
      width = _width,
      height = _height
    )
  }

  fun writeImage(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageFragment) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    // width and height are always written, as JSON null when unset, so every key is present in the
    // output.
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
