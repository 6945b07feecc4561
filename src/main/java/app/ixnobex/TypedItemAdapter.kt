package app.ixnobex

import app.model4.ContentZalbeBexComponentType

// region fragment-adapter
internal object TypedItemAdapter : G6.b_2<ZalbeBexSelroRa> {
  /**
   * Only type is required; id and data may be null.
   */
  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ZalbeBexSelroRa {
    var type: ContentZalbeBexComponentType? = null
    var id: String? = null
    var data: ZalbeBexSelroRa.Data? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // the enum arrives as its raw string value
        0 -> type = ContentZalbeBexComponentType.safeValueOf(G6.e_2.a(reader, "reader", customScalarAdapters,
            "customScalarAdapters"))
        1 -> id = G6.d_2.f.a(reader, customScalarAdapters)
        // data is a nullable nested object read through SectionAdapter.
        2 -> data = G6.d_2.b(G6.d_2.c(SectionAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexSelroRa(
      type = type!!,
      id = id,
      data = data,
    )
  }

  fun write(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    `value`: ZalbeBexSelroRa,
  ) {
    writer.J1("type")
    // the enum is written as its raw string value
    writer.S2(value.type.rawValue)
    writer.J1("id")
    G6.d_2.f.b(writer, customScalarAdapters, value.id)
    writer.J1("data")
    G6.d_2.b(G6.d_2.c(SectionAdapter, false)).b(writer, customScalarAdapters, value.data)
  }

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexSelroRa =
      read(reader, customScalarAdapters)

  /**
   * Delegates to write so other adapters can reuse it directly.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: ZalbeBexSelroRa) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * Positions here are the branch numbers in the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "id",
      "data",
  )
}
// endregion
