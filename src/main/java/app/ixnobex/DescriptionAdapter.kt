package app.ixnobex

import app.ixnobex.ProductDetails.UnitInfo2

object DescriptionAdapter : G6.b_2<UnitInfo2> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): UnitInfo2 {
    var description: String? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Description is optional and stays null when missing.
    return UnitInfo2(
      description = description
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: UnitInfo2) {
    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)
  }

  /**
   * The single key maps to branch 0 in the read loop.
   */
  val RESPONSE_KEYS = listOf("description")
}
