package app.ixnobex

import app.model4.LinkType

// region fragment-adapter
object CardFragmentAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexSelroRa.CardFragment> {
  /**
   * Reads fields in any order until the selector returns an index outside RESPONSE_NAMES, then
   * builds the card; a required field that never arrived fails at its `!!` with a
   * NullPointerException.
   */
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexSelroRa.CardFragment {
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
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> images = com.apollographql.apollo3.api.Adapters.c(VariantsAdapter, false).fromJson(reader, customScalarAdapters)
        1 -> campaignTag = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        2 -> documentUUID = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> isExternalLink = com.apollographql.apollo3.api.Adapters.d.fromJson(reader, customScalarAdapters)
        // the enum arrives as its raw string value
        4 -> linkType = LinkType.safeValueOf(G6.e_2.fromJson(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        5 -> mobileLink = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        6 -> subtitle = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        7 -> subtitleAnalytics = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        8 -> title = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
        9 -> titleAnalytics = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        10 -> theme = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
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
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexSelroRa.CardFragment) {
    writer.name("images")
    com.apollographql.apollo3.api.Adapters.c(VariantsAdapter, false).toJson(writer, customScalarAdapters, value.images)
    writer.name("campaignTag")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.campaignTag)
    writer.name("documentUUID")
    com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.documentUUID)
    writer.name("isExternalLink")
    com.apollographql.apollo3.api.Adapters.d.toJson(writer, customScalarAdapters, value.isExternalLink)
    writer.name("linkType")
    // the enum is written as its raw string value
    writer.value(value.linkType.rawValue)
    writer.name("mobileLink")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.mobileLink)
    writer.name("subtitle")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("subtitleAnalytics")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.subtitleAnalytics)
    writer.name("title")
    com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.title)
    writer.name("titleAnalytics")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.titleAnalytics)
    writer.name("theme")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.theme)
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
