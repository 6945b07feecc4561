/*
 * Parses LoyaltyProgramQuery.Cta1 in two passes over the same object. The first pass picks out
 * __typename; the second rewinds and hands the whole object to LinkAdapter2, which fills
 * ctaContent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.LinkAdapter2
import app.graphql3.LoyaltyProgramQuery

object TypenameAdapter3 : com.apollographql.apollo3.api.Adapter<LoyaltyProgramQuery.Cta1> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): LoyaltyProgramQuery.Cta1 {
    var __typename: String? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // go back to the start of the object so the fragment adapter sees all of its fields
    reader.rewind()
    // rewind needs a reader that can go back, such as the buffered reader that obj(true) provides.
    // The parent must therefore wrap this adapter accordingly.
    val ctaContent = LinkAdapter2.fromJson(reader, customScalarAdapters)

    return LoyaltyProgramQuery.Cta1(
      __typename = __typename!!,
      ctaContent = ctaContent
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LoyaltyProgramQuery.Cta1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written into the same JSON object right after __typename, with no
    // nested name.
    LinkAdapter2.toJson(writer, customScalarAdapters, value.ctaContent)
  }
}
