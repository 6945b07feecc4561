/*
 * Converts the JSON object holding a single optional "data" field to and from
 * OnContentFPRichContent, handing the nested object to ArticleAdapter wrapped by obj(false) and
 * nullable() in both directions. fromJson fills a local by matching field names and builds the
 * result after the loop, and toJson writes the same key back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalbeBexRichContentDetailQuery.OnContentFPRichContent
import app.graphql3.ZalbeBexRichContentDetailQuery.Data1 as RichContentData

object DataWrapperAdapter : Adapter<OnContentFPRichContent> {
  val fieldNames: List<String> = listOf("data")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): OnContentFPRichContent {
    // Stays null when the key is missing or its value is JSON null, so both cases give data =
    // null.
    var data: RichContentData? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> data = ArticleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return OnContentFPRichContent(
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnContentFPRichContent) {
    writer.name("data")
    ArticleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
