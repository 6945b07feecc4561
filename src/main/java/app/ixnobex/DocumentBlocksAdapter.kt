/*
 * Reads and writes an article's data object: a document UUID string and a list of blocks. Each
 * block goes through ContentArticleItemAdapter wrapped with obj(true) and list(). As a result, the
 * array is walked element by element, and each element object is buffered before it is parsed, so
 * the element adapter can read it more than once. Both fields are required when reading.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DocumentBlocksAdapter: Adapter<ZalbeBexArticle.Data> {
    val responseNames = listOf("documentUUID", "blocks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexArticle.Data {
        var documentUUID: String? = null
        var blocks: List<ZalbeBexArticle.Block>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> documentUUID = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> blocks = ContentArticleItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws if its field never appeared, so an empty blocks array passes but a
        // missing one fails.
        return ZalbeBexArticle.Data(
                documentUUID = documentUUID!!,
                blocks = blocks!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexArticle.Data) {
        writer.name("documentUUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
        writer.name("blocks")
        ContentArticleItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.blocks)
    }
}
