package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.SearchFacetFragment.Image

/**
 * Only url is required; height and width stay null when absent.
 */
object SearchFacetImageAdapter : b_2<Image> {

  val RESPONSE_NAMES = listOf(
  "url",
  "height",
  "width"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Image {
    var _url: String? = null
    var _height: Int? = null
    var _width: Int? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _url = d_2.a.a(reader, customScalarAdapters)
        // Height and width go through the nullable int adapter, so an explicit null is accepted.
        1 -> _height = d_2.h.a(reader, customScalarAdapters)
        2 -> _width = d_2.h.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws a NullPointerException when url is absent.
    return Image(
      url = _url!!,
      height = _height,
      width = _width
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Image) {
    writer.J1("url")
    d_2.a.b(writer, customScalarAdapters, value.url)
    writer.J1("height")
    d_2.h.b(writer, customScalarAdapters, value.height)
    writer.J1("width")
    d_2.h.b(writer, customScalarAdapters, value.width)
  }
}
