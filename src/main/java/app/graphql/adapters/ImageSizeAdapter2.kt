package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeVariantsQuery.Rendition302x220

internal object ImageSizeAdapter2 : b_2<Rendition302x220> {
   private val FIELD_NAMES: List<String> = listOf(
      "url",
      "width",
      "height"
   )

   /**
    * Only url is required. Width and height may be null, and nothing checks them against the fixed
    * size in the type name.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): Rendition302x220 {
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _url = d_2.a.a(reader, customScalarAdapters)
            1 -> _width = d_2.h.a(reader, customScalarAdapters)
            2 -> _height = d_2.h.a(reader, customScalarAdapters)
            else -> break
         }
      }
      // The constructor takes width, height, url, which differs from the field read order.
      return Rendition302x220(
        _width,
        _height,
        _url!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: Rendition302x220,
   ) {
      writer.J1("url")
      d_2.a.b(writer, customScalarAdapters, value.url)

      writer.J1("width")
      d_2.h.b(writer, customScalarAdapters, value.width)

      writer.J1("height")
      d_2.h.b(writer, customScalarAdapters, value.height)
   }
}
