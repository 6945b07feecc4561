package app.ixnobex

import app.model4.LinkType

// region fragment-adapter
object CardFragmentAdapter : G6.b_2<ZalbeBexSelroRa.CardFragment> {
  /**
   * Reads fields in any order until the selector returns an index outside RESPONSE_NAMES, then
   * builds the card; a required field that never arrived fails at its `!!` with a
   * NullPointerException.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexSelroRa.CardFragment {
    var images: ZalbeBexSelroRa.Images? = null
    var campaignTag: String? = null
    var documentUUID: String? = null
    var isExternalLink: Boolean? = null
    var linkType: LinkType? = null
    var mobileLink: String? = null
    var subtitle: String? = null
    var subtitleAnalytics: String? = null
    var title: String? = null
    var titleAnalytics: String? = null
    var theme: String? = null

    while (true) {
      // The returned index is the position of the field name in RESPONSE_NAMES, so the branch
      // numbers must follow that list's order.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> images = G6.d_2.c(VariantsAdapter, false).a(reader, customScalarAdapters)
        1 -> campaignTag = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> documentUUID = G6.d_2.a.a(reader, customScalarAdapters)
        3 -> isExternalLink = G6.d_2.d.a(reader, customScalarAdapters)
        // the enum arrives as its raw string value
        4 -> linkType = LinkType.safeValueOf(G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        5 -> mobileLink = G6.d_2.f.a(reader, customScalarAdapters)
        6 -> subtitle = G6.d_2.f.a(reader, customScalarAdapters)
        7 -> subtitleAnalytics = G6.d_2.f.a(reader, customScalarAdapters)
        8 -> title = G6.d_2.a.a(reader, customScalarAdapters)
        9 -> titleAnalytics = G6.d_2.f.a(reader, customScalarAdapters)
        10 -> theme = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // images, documentUUID, isExternalLink, linkType and title are required here; a missing or
    // null value for any of them fails at its `!!`.
    return ZalbeBexSelroRa.CardFragment(
      images = images!!,
      campaignTag = campaignTag,
      documentUUID = documentUUID!!,
      isExternalLink = isExternalLink!!,
      linkType = linkType!!,
      mobileLink = mobileLink,
      subtitle = subtitle,
      subtitleAnalytics = subtitleAnalytics,
      title = title!!,
      titleAnalytics = titleAnalytics,
      theme = theme,
    )
  }

  /**
   * Writes every field, including null optional ones, in the same order as RESPONSE_NAMES.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalbeBexSelroRa.CardFragment) {
    writer.J1("images")
    G6.d_2.c(VariantsAdapter, false).b(writer, customScalarAdapters, value.images)
    writer.J1("campaignTag")
    G6.d_2.f.b(writer, customScalarAdapters, value.campaignTag)
    writer.J1("documentUUID")
    G6.d_2.a.b(writer, customScalarAdapters, value.documentUUID)
    writer.J1("isExternalLink")
    G6.d_2.d.b(writer, customScalarAdapters, value.isExternalLink)
    writer.J1("linkType")
    // the enum is written as its raw string value
    writer.S2(value.linkType.rawValue)
    writer.J1("mobileLink")
    G6.d_2.f.b(writer, customScalarAdapters, value.mobileLink)
    writer.J1("subtitle")
    G6.d_2.f.b(writer, customScalarAdapters, value.subtitle)
    writer.J1("subtitleAnalytics")
    G6.d_2.f.b(writer, customScalarAdapters, value.subtitleAnalytics)
    writer.J1("title")
    G6.d_2.a.b(writer, customScalarAdapters, value.title)
    writer.J1("titleAnalytics")
    G6.d_2.f.b(writer, customScalarAdapters, value.titleAnalytics)
    writer.J1("theme")
    G6.d_2.f.b(writer, customScalarAdapters, value.theme)
  }

  /**
   * Order matters: each name's position is the branch number in the read loop, so inserting or
   * reordering names requires renumbering those branches.
   */
  val RESPONSE_NAMES = listOf(
      "images",
      "campaignTag",
      "documentUUID",
      "isExternalLink",
      "linkType",
      "mobileLink",
      "subtitle",
      "subtitleAnalytics",
      "title",
      "titleAnalytics",
      "theme",
  )
}
// endregion
