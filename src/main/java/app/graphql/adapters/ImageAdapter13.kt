package app.graphql.adapters

import app.graphql3.RecipeVariantsQuery.Rendition1224x900

/**
 * Reads a rendition in which only url is required.
 */
object ImageAdapter13 : G6.b_2<Rendition1224x900> {
  val RESPONSE_FIELDS = listOf("url", "width", "height")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Rendition1224x900 {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        0 -> url = G6.d_2.a.a(reader, customScalarAdapters)
        // width and height use d_2.h, not d_2.b, which the id fields use, and both may remain
        // null.
        1 -> width = G6.d_2.h.a(reader, customScalarAdapters)
        2 -> height = G6.d_2.h.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing url throws NullPointerException on the !!; the missing dimensions pass through as
    // null.
    return Rendition1224x900(
        url = url!!,
        width = width,
        height = height
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Rendition1224x900
  ) {
    writer.J1("url")
    G6.d_2.a.b(writer, customScalarAdapters, value.url)
    writer.J1("width")
    G6.d_2.h.b(writer, customScalarAdapters, value.width)
    writer.J1("height")
    G6.d_2.h.b(writer, customScalarAdapters, value.height)
  }
}
