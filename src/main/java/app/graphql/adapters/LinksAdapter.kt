package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkLinks
import app.graphql3.CreateGartaTecRequestLinkQuery.GartaTecRequestLink

/**
 * Adapter for GartaTecRequestLink; its single links object is handled by LinkAdapter2.
 */
object LinksAdapter : Adapter3<GartaTecRequestLink> {
  val fieldNames: List<String> = listOf("links")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GartaTecRequestLink {
    var links: CreateGartaTecRequestLinkLinks? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // The nullable wrapper accepts a JSON null, but the cast to the non-null type rejects it.
        0 -> links = Adapters.nullable(LinkAdapter2, false).fromJson(reader, customScalarAdapters)
            as CreateGartaTecRequestLinkLinks
        else -> break
      }
    }
    // links is required; it throws when the field was absent.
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
    Adapters.nullable(LinkAdapter2, false).toJson(writer, customScalarAdapters, value.links)
  }
}
