/*
 * Wraps the single links field of a request-link object. fromJson reads the field through
 * LinkAdapter2 wrapped in obj(false) and nullable(), then requires it to be present. toJson writes
 * it back through the same wrapper chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateGartaTecRequestLinkQuery.Links as CreateGartaTecRequestLinkLinks
import app.graphql3.CreateGartaTecRequestLinkQuery.GartaTecRequestLink
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for GartaTecRequestLink; its single links object is handled by LinkAdapter2.
 */
object LinksAdapter : Adapter<GartaTecRequestLink> {
  val fieldNames: List<String> = listOf("links")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GartaTecRequestLink {
    var links: CreateGartaTecRequestLinkLinks? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> links = LinkAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
            as CreateGartaTecRequestLinkLinks
        else -> break
      }
    }
    // If the JSON object has no links name, the loop ends with links still null and the !! throws
    // NullPointerException.
    return GartaTecRequestLink(
        links = links!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GartaTecRequestLink,
  ) {
    writer.name("links")
    // Using the same chain as fromJson keeps the reading and writing of links symmetric.
    LinkAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.links)
  }
}
