package app.catalog

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Height, url and width are all required; any one missing makes reading fail.
 */
object ProductImageRenditionAdapter : Adapter<ProductImageRenditionFragment> {

  val RESPONSE_NAMES = listOf(
  "height",
  "url",
  "width"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductImageRenditionFragment {
    var _height: Int? = null
    var _url: String? = null
    var _width: Int? = null
    while (true) {
      // The branch index is the field's position in RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _height = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _width = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws a NullPointerException if that key never appeared.
    return ProductImageRenditionFragment(
      height = _height!!,
      url = _url!!,
      width = _width!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductImageRenditionFragment) {
    writer.name("height")
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    IntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
