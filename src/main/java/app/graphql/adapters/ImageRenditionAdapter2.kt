package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MyRecipeCategoriesOverviewQuery.Image2
import app.model4.RenditionKey

internal object ImageRenditionAdapter2 : b_2<Image2> {
   private val FIELD_NAMES: List<String> = listOf(
      "url",
      "width",
      "height",
      "rendition"
   )

   /**
    * Only rendition is required; url, width and height may stay null.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): Image2 {
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      var _rendition: RenditionKey? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _url = d_2.f.a(reader, customScalarAdapters)
            1 -> _width = d_2.h.a(reader, customScalarAdapters)
            2 -> _height = d_2.h.a(reader, customScalarAdapters)
            3 -> {
              // Raw values without a matching key fall back to UNKNOWN__
              val rawValue = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
              // An unrecognised raw value becomes UNKNOWN__ instead of throwing.
              _rendition = RenditionKey.values().find { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__
            }
            else -> break
         }
      }
      // Arguments run width, height, url, rendition, not the read order. The !! throws only when
      // the "rendition" key never appeared.
      return Image2(
        _width,
        _height,
        _url,
         _rendition!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: Image2,
   ) {
      writer.J1("url")
      d_2.f.b(writer, customScalarAdapters, value.url)

      writer.J1("width")
      d_2.h.b(writer, customScalarAdapters, value.width)

      writer.J1("height")
      d_2.h.b(writer, customScalarAdapters, value.height)

      writer.J1("rendition")
      // This writes the enum's own rawValue, so an UNKNOWN__ value does not write back the string
      // that was read.
      writer.S2(value.rendition.rawValue)
   }
}
