/*
 * Maps a Cta to and from JSON with two required members: a text string and a links object parsed
 * by AppLinkAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object TextWithLinksAdapter : Adapter<FetchNonPersonalizedAdvertisementQuery.Cta> {
  val FIELD_NAMES: List<String> = listOf("text", "links")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchNonPersonalizedAdvertisementQuery.Cta {
    var text: String? = null
    var links: FetchNonPersonalizedAdvertisementQuery.Links? = null

    // Members are matched by name, so text and links may arrive in either order. The loop stops at
    // the first selectName result other than 0 or 1.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> links = AppLinkAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing text or links makes its !! throw, so no Cta is ever built with an absent member.
    return FetchNonPersonalizedAdvertisementQuery.Cta(
      text = text!!,
      links = links!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchNonPersonalizedAdvertisementQuery.Cta
  ) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)

    writer.name("links")
    AppLinkAdapter.obj(false).toJson(writer, customScalarAdapters, value.links)
  }
}
