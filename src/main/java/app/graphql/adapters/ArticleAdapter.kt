package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ZalbeBexRichContentDetailQuery.RichContentData
import app.graphql3.ZalbeBexRichContentDetailQuery.RichContentLink
import app.graphql3.ZalbeBexRichContentDetailQuery.RichContentMedia

/**
 * Rich content block in which products and body are required and title, link and media are
 * optional.
 */
object ArticleAdapter: Adapter<RichContentData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "products",
    "link",
    "body",
    "media",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichContentData {
    var title: String? = null
    var products: List<IdAdapter.Id>? = null
    var link: RichContentLink? = null
    var body: String? = null
    var media: RichContentMedia? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself is required, but an empty array is accepted and gives an empty list.
        1 -> products = Adapters.list(Adapters.objectAdapter(IdAdapter, false)).fromJson(reader, customScalarAdapters)
        2 -> link = Adapters.nullable(Adapters.objectAdapter(TitledLinkAdapter, false)).fromJson(reader, customScalarAdapters)
        3 -> body = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // Media alone passes true to objectAdapter, unlike the other nested objects; toJson passes
        // the same flag so the two directions match.
        4 -> media = Adapters.nullable(Adapters.objectAdapter(TypedContentAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing products or body field throws here, even if the other fields were read.
    return RichContentData(
      title = title,
      products = products!!,
      link = link,
      body = body!!,
      media = media
    )
  }

  /**
   * Fields are written in RESPONSE_NAMES order, and nulls are written explicitly rather than
   * skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichContentData) {
    writer.name("title")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("products")
    Adapters.list(Adapters.objectAdapter(IdAdapter, false)).toJson(writer, customScalarAdapters, value.products)
    writer.name("link")
    Adapters.nullable(Adapters.objectAdapter(TitledLinkAdapter, false)).toJson(writer, customScalarAdapters, value.link)
    writer.name("body")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("media")
    Adapters.nullable(Adapters.objectAdapter(TypedContentAdapter, true)).toJson(writer, customScalarAdapters, value.media)
  }
}
