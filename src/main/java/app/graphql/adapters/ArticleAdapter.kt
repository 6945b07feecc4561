/*
 * Converts the rich content detail object of ZalbeBexRichContentDetailQuery between JSON and its
 * RichContentData model, one field at a time. fromJson walks the object's keys with selectName
 * against RESPONSE_NAMES, hands each known key to a nested adapter, and builds the model once the
 * loop ends. toJson writes the same five keys in list order. Nested objects go through IdAdapter3,
 * TitledLinkAdapter and TypedContentAdapter, each wrapped by obj and then by nullable or list to
 * match the field's shape.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalbeBexRichContentDetailQuery.Data1 as RichContentData
import app.graphql3.ZalbeBexRichContentDetailQuery.Link as RichContentLink
import app.graphql3.ZalbeBexRichContentDetailQuery.Media as RichContentMedia
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleAdapter: Adapter<RichContentData> {
  /**
   * The order of these names sets the indices that fromJson switches on: 0 is title and 4 is
   * media, so inserting or reordering a name means renumbering the when branches.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "products",
    "link",
    "body",
    "media",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichContentData {
    var title: String? = null
    var products: List<app.graphql3.ZalbeBexRichContentDetailQuery.Product>? = null
    var link: RichContentLink? = null
    var body: String? = null
    var media: RichContentMedia? = null

    // Keys may arrive in any order; an index outside 0..4 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> products = IdAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        2 -> link = TitledLinkAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        3 -> body = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the media object so TypedContentAdapter can read it more than once,
        // while the other nested objects are read in place.
        4 -> media = TypedContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // products and body must be present and non-null, or their !! throws; title, link and media
    // stay null when absent.
    return RichContentData(
      title = title,
      products = products!!,
      link = link,
      body = body!!,
      media = media
    )
  }

  /**
   * Writes names and values only; the enclosing braces come from the caller, such as an obj
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichContentData) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("products")
    IdAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.products)
    writer.name("link")
    TitledLinkAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.link)
    writer.name("body")
    StringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("media")
    TypedContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
  }
}
