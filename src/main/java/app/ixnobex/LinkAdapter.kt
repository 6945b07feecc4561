package app.ixnobex

/**
 * Both fields are optional; an empty object yields a TermsLink with two nulls.
 */
object LinkAdapter : G6.b_2<ZalbeBexFormTerms.TermsLink> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexFormTerms.TermsLink {
    var title: String? = null
    var mobileLink: String? = null

    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> title = G6.d_2.f.a(reader, customScalarAdapters)
        1 -> mobileLink = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZalbeBexFormTerms.TermsLink(
      title = title,
      mobileLink = mobileLink,
    )
  }

  val RESPONSE_KEYS = listOf(
    "title",
    "mobileLink",
  )

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ZalbeBexFormTerms.TermsLink,
  ) {
    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)
    writer.J1("mobileLink")
    G6.d_2.f.b(writer, customScalarAdapters, value.mobileLink)
  }
}
