package app.graphql.adapters

import app.graphql3.BubblesListQuery.HeroImage1

object ImageAdapter5 : G6.b_2<HeroImage1> {
  val RESPONSE_NAMES = listOf("width", "height", "url")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      HeroImage1 {
    var width: Int? = null
    var height: Int? = null
    var url: String? = null

    while(true) {
      // The index is the position in RESPONSE_NAMES, so reordering that list silently remaps which
      // field each branch fills.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> width = G6.d_2.h.a(reader, customScalarAdapters)
        1 -> height = G6.d_2.h.a(reader, customScalarAdapters)
        2 -> url = G6.d_2.a.a(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    return HeroImage1(
      width = width,
      height = height,
      url = url!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: HeroImage1,
  ) {
    writer.J1("width")
    G6.d_2.h.b(writer, customScalarAdapters, value.width)

    writer.J1("height")
    G6.d_2.h.b(writer, customScalarAdapters, value.height)

    writer.J1("url")
    G6.d_2.a.b(writer, customScalarAdapters, value.url)
  }
}
