package app.ixnobex

import app.model4.ContentArticleBlockType

object ZalbeBexButtonSetAdapter : G6.b_2<ZalbeBexButtonSet> {
  @JvmStatic
  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexButtonSet {
    var _type: ContentArticleBlockType? = null
    var _primaryButton: ZalbeBexButtonSet.PrimaryButton? = null
    var _secondaryButton: ZalbeBexButtonSet.SecondaryButton? = null
    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 ->
            _type = ContentArticleBlockType.safeValueOf(G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        1 ->
            _primaryButton = G6.d_2.b(G6.d_2.c(PrimaryButtonAdapter, true)).a(reader, customScalarAdapters)
        2 ->
            _secondaryButton = G6.d_2.b(G6.d_2.c(SecondaryButtonAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexButtonSet(
      type = _type!!,
      primaryButton = _primaryButton,
      secondaryButton = _secondaryButton)
  }

  @JvmStatic
  fun write(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: ZalbeBexButtonSet) {
    writer.J1("type")
    // rawValue writes the enum's wire string, which safeValueOf reads back on input.
    writer.S2(value.type.rawValue)
    writer.J1("primaryButton")
    G6.d_2.b(G6.d_2.c(PrimaryButtonAdapter, true)).b(writer, customScalarAdapters, value.primaryButton)
    writer.J1("secondaryButton")
    G6.d_2.b(G6.d_2.c(SecondaryButtonAdapter, true)).b(writer, customScalarAdapters, value.secondaryButton)
  }

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexButtonSet = read(reader, customScalarAdapters)

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: ZalbeBexButtonSet) = write(writer, customScalarAdapters, value)

  /**
   * The list position must match the branch numbers in read().
   */
  val RESPONSE_NAMES: List<String> = listOf("type", "primaryButton", "secondaryButton")
}
