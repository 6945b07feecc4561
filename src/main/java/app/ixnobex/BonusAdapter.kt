package app.ixnobex

import app.ixnobex.FieldComposable.Cards

object BonusAdapter : G6.b_2<Cards> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Cards {
    var bonus: String? = null
    var fendatia: String? = null
    var gall: String? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> bonus = G6.d_2.f.a(reader, customScalarAdapters)
        1 -> fendatia = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> gall = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three card fields are optional, so absent keys leave them null without error.
    return Cards(
      bonus,
      fendatia,
      gall
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: Cards) {
    writer.J1("bonus")
    G6.d_2.f.b(writer, customScalarAdapters, value.bonus)
    writer.J1("fendatia")
    G6.d_2.f.b(writer, customScalarAdapters, value.fendatia)
    writer.J1("gall")
    G6.d_2.f.b(writer, customScalarAdapters, value.gall)
  }

  /**
   * Position in this list selects the branch in the read loop; keep it in step with the when
   * cases.
   */
  val RESPONSE_KEYS = listOf("bonus", "fendatia", "gall")
}
