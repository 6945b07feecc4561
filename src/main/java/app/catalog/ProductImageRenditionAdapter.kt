package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Height, url and width are all required; any one missing makes reading fail.
 */
object ProductImageRenditionAdapter : b_2<ProductImageRenditionFragment> {

  val RESPONSE_NAMES = listOf(
  "height",
  "url",
  "width"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): ProductImageRenditionFragment {
    var _height: Int? = null
    var _url: String? = null
    var _width: Int? = null
    while (true) {
      // The branch index is the field's position in RESPONSE_NAMES.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _height = d_2.b.a(reader, customScalarAdapters)
        1 -> _url = d_2.a.a(reader, customScalarAdapters)
        2 -> _width = d_2.b.a(reader, customScalarAdapters)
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

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ProductImageRenditionFragment) {
    writer.J1("height")
    d_2.b.b(writer, customScalarAdapters, value.height)
    writer.J1("url")
    d_2.a.b(writer, customScalarAdapters, value.url)
    writer.J1("width")
    d_2.b.b(writer, customScalarAdapters, value.width)
  }
}
