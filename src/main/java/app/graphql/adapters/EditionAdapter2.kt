package app.graphql.adapters

import app.graphql3.RecipeMagazinesQuery.Magazine

/**
 * Reads Magazine; all four fields are required.
 */
object EditionAdapter2 : G6.b_2<Magazine> {
  /**
   * y4 returns positions in this list, and those positions select the when branches, so the order
   * matters.
   */
  val RESPONSE_FIELDS = listOf("edition", "year", "url", "thumbnailImageUrl")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Magazine {
    var edition: String? = null
    var year: Int? = null
    var url: String? = null
    var thumbnailImageUrl: String? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        0 -> edition = G6.d_2.a.a(reader, customScalarAdapters)
        // year is an Int read with d_2.b, the same adapter used for id fields.
        1 -> year = G6.d_2.b.a(reader, customScalarAdapters)
        2 -> url = G6.d_2.a.a(reader, customScalarAdapters)
        3 -> thumbnailImageUrl = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any field missing from the response throws NullPointerException on its !!, so a partial
    // magazine entry fails the whole parse.
    return Magazine(
        edition = edition!!,
        year = year!!,
        url = url!!,
        thumbnailImageUrl = thumbnailImageUrl!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Magazine
  ) {
    writer.J1("edition")
    G6.d_2.a.b(writer, customScalarAdapters, value.edition)
    writer.J1("year")
    G6.d_2.b.b(writer, customScalarAdapters, value.year)
    writer.J1("url")
    G6.d_2.a.b(writer, customScalarAdapters, value.url)
    writer.J1("thumbnailImageUrl")
    G6.d_2.a.b(writer, customScalarAdapters, value.thumbnailImageUrl)
  }
}
