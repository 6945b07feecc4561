/*
 * Handles the content block of a loyalty program: an optional title and subtitle plus three
 * optional nested objects for stamps, about and links. fromJson fills each field by its
 * FIELD_NAMES index and hands nested objects to their own adapters through obj().nullable().
 * toJson writes the five names back in the same order, and the object's braces are handled by the
 * caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramsQuery.About
import app.graphql3.LoyaltyProgramsQuery.Content
import app.graphql3.LoyaltyProgramsQuery.Links
import app.graphql3.LoyaltyProgramsQuery.Stamps

public object ProgramInfoAdapter : Adapter<Content> {
  public val FIELD_NAMES: List<String> = listOf(
      "title",
      "subtitle",
      "stamps",
      "about",
      "links"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
    var title: String? = null
    var subtitle: String? = null
    var stamps: Stamps? = null
    var about: About? = null
    var links: Links? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null come through as null, and obj() opens and closes the nested
        // object around the delegate adapter.
        2 -> stamps = StampsPerCardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> about = AboutAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> links = ProgramLinksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No field here is required, so no !! is used. An empty object {} yields Content with all five
    // properties null.
    return Content(
      title = title,
      subtitle = subtitle,
      stamps = stamps,
      about = about,
      links = links
    )
  }

  /**
   * Each name is always written. A null property becomes JSON null through NullableStringAdapter
   * or the nullable() wrapper instead of being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Content) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("stamps")
    StampsPerCardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stamps)
    writer.name("about")
    AboutAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.about)
    writer.name("links")
    ProgramLinksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.links)
  }
}
