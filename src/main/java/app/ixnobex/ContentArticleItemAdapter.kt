/*
 * Reads an article block polymorphically. It first reads only __typename. Then, for each of five
 * block kinds whose type condition accepts that name, it rewinds the reader and parses the same
 * JSON object again with that kind's fragment adapter. A fragment whose condition fails stays
 * null, and if several conditions accept the name, several fragments are filled. toJson writes
 * __typename and then lets each present fragment add its fields to the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * One article block. __typename decides which of the five block fragments are read from the same JSON object.
 */
object ContentArticleItemAdapter : Adapter<ZalbeBexArticle.Block> {
  /**
   * Only the type name is matched in the first pass; the fragment adapters read every other key
   * after a rewind.
   */
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexArticle.Block {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No type condition can be evaluated without a type name, so such a block fails with
    // IllegalStateException.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var zalbeBexParagraph: ZalbeBexParagraph? = null
    // evaluate tests the type name against the named condition, using the operation's variables
    // from the adapter context. On a match, the rewind returns to the object's start so
    // TextBlockAdapter sees all of its keys.
    if (possibleTypes("ContentArticleParagraph").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexParagraph = TextBlockAdapter.read(reader, customScalarAdapters)
    }
    var zalbeBexButtonSet: ZalbeBexButtonSet? = null
    if (possibleTypes("ContentArticleButtons").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Each branch rewinds again, because the fragment read before it has moved the reader past
      // its keys.
      reader.rewind()
      zalbeBexButtonSet = ZalbeBexButtonSetAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexMedia: ZalbeBexMedia? = null
    if (possibleTypes("ContentArticleMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexMedia = ZalbeBexMediaAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexQuote: ZalbeBexQuote? = null
    if (possibleTypes("ContentArticleQuote").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexQuote = ZalbeBexQuoteAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexTable: ZalbeBexTable? = null
    if (possibleTypes("ContentArticleTable").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // The table block is read by MobileItemsAdapter into a ZalbeBexTable.
      zalbeBexTable = MobileItemsAdapter.fromJson(reader, customScalarAdapters)
    }

    return ZalbeBexArticle.Block(
      __typename = __typename,
      zalbeBexParagraph = zalbeBexParagraph,
      zalbeBexButtonSet = zalbeBexButtonSet,
      zalbeBexMedia = zalbeBexMedia,
      zalbeBexQuote = zalbeBexQuote,
      zalbeBexTable = zalbeBexTable
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexArticle.Block) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The paragraph is written with TextBlockAdapter.write, the counterpart of the read call
    // above. Null fragments write nothing.
    value.zalbeBexParagraph?.let { TextBlockAdapter.write(writer, customScalarAdapters, it) }
    value.zalbeBexButtonSet?.let { ZalbeBexButtonSetAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexMedia?.let { ZalbeBexMediaAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexQuote?.let { ZalbeBexQuoteAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexTable?.let { MobileItemsAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
