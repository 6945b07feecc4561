package app.ixnobex

object MobileLinkAdapter : G6.b_2<ZalbeBexFenvoTia.Link> {
  /**
   * Fields may come in any order. The loop ends when the reader gives an index outside
   * RESPONSE_NAMES.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexFenvoTia.Link {
    var _isExternalMobileLink: Boolean? = null
    var _mobileLink: String? = null
    var _title: String? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> _isExternalMobileLink = G6.d_2.d.a(reader, customScalarAdapters)
        1 -> _mobileLink = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> _title = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if isExternalMobileLink was missing; mobileLink and title may be
    // null.
    return ZalbeBexFenvoTia.Link(
      mobileLink = _mobileLink,
      title = _title,
      isExternalMobileLink = _isExternalMobileLink!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: ZalbeBexFenvoTia.Link) {
    writer.J1("isExternalMobileLink")
    G6.d_2.d.b(writer, customScalarAdapters, value.isExternalMobileLink)
    writer.J1("mobileLink")
    G6.d_2.f.b(writer, customScalarAdapters, value.mobileLink)
    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)
  }

  /**
   * The index in this list is the branch number in the read loop above, so order matters.
   */
  val RESPONSE_NAMES: List<String> = listOf("isExternalMobileLink", "mobileLink", "title")
}
