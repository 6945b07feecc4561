/*
 * Converts a terms link with an optional title and an optional mobileLink to and from
 * ZalbeBexFormTerms.TermsLink.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter

object LinkAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexFormTerms.TermsLink> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexFormTerms.TermsLink {
    var title: String? = null
    var mobileLink: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are nullable, so absent keys or JSON nulls yield null rather than an error; an
    // empty object gives TermsLink(null, null).
    return ZalbeBexFormTerms.TermsLink(
      title = title,
      mobileLink = mobileLink,
    )
  }

  val RESPONSE_KEYS = listOf(
    "title",
    "mobileLink",
  )

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ZalbeBexFormTerms.TermsLink,
  ) {
    // Both names are always written, and NullableStringAdapter emits a null value as JSON null.
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("mobileLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
  }
}
