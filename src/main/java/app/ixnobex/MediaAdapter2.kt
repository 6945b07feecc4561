/*
 * Maps video data between JSON and ZalbeBexSelnoRix.VideoData. width, height and src are kept as
 * nullable strings, and assets is a nullable list of objects read by ImageAdapter6. Every field is
 * optional, so fromJson does not fail on a missing key and leaves that field null.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaAdapter2 : Adapter<ZalbeBexSelnoRix.VideoData> {
  val FIELD_NAMES = listOf("width", "height", "src", "assets")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelnoRix.VideoData {
    var _width: String? = null
    var _height: String? = null
    var _src: String? = null
    var _assets: List<ZalbeBexSelnoRix.Asset>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _width = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _height = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads each element as an object without buffering it, list() applies that to
        // every element, and nullable() accepts JSON null for the whole list.
        3 -> _assets = ImageAdapter6.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexSelnoRix.VideoData(
      width = _width,
      height = _height,
      src = _src,
      assets = _assets
    )
  }

  /**
   * All four names are written even when their values are null, so the output always carries every
   * key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelnoRix.VideoData) {
    writer.name("width")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("src")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    writer.name("assets")
    ImageAdapter6.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.assets)
  }
}
