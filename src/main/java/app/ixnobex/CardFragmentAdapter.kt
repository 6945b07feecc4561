/*
 * Converts a JSON object of eleven fields to a ZalbeBexSelroRa.Entry and back, as an Apollo
 * Adapter. fromJson collects each field into a nullable local by its index in RESPONSE_NAMES, then
 * builds the Entry and forces the required fields non-null. toJson writes every field, unset ones
 * included, in RESPONSE_NAMES order. The nested images object goes through VariantsAdapter, and
 * linkType goes through the LinkType enum instead of a scalar adapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.model4.LinkType

// region fragment-adapter
object CardFragmentAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexSelroRa.Entry> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexSelroRa.Entry {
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

    // Each branch number is that field's position in RESPONSE_NAMES, and any other result ends the
    // loop. Optional fields use NullableStringAdapter so that an explicit JSON null is accepted,
    // while required fields use StringAdapter or BooleanAdapter. linkType bypasses any adapter:
    // nextString is called directly and its result is forced non-null before safeValueOf.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) wraps VariantsAdapter so that it reads the whole nested images object,
        // including its braces.
        0 -> images = VariantsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        1 -> campaignTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> documentUUID = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isExternalLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // the enum arrives as its raw string value
        4 -> linkType = LinkType.safeValueOf(reader.nextString()!!)
        5 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> subtitleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> titleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // images, documentUUID, isExternalLink, linkType and title are required, and !! throws
    // NullPointerException for any that never appeared. The other six are left null if absent.
    return ZalbeBexSelroRa.Entry(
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
   * Writes bare name/value pairs with no enclosing braces, so the caller must already have opened
   * the object. Unset optional fields are written as JSON null rather than skipped, so the output
   * always carries all eleven names.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexSelroRa.Entry) {
    writer.name("images")
    VariantsAdapter.obj(false).toJson(writer, customScalarAdapters, value.images)
    writer.name("campaignTag")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignTag)
    writer.name("documentUUID")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
    writer.name("isExternalLink")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalLink)
    writer.name("linkType")
    // the enum is written as its raw string value
    writer.value(value.linkType.rawValue)
    writer.name("mobileLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("subtitleAnalytics")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleAnalytics)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("titleAnalytics")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
    writer.name("theme")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
  }

  /**
   * Order matters, because the when branches in fromJson depend on each name's index here. For
   * example, moving title would break branch 8.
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
