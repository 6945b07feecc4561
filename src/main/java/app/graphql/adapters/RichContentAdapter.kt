/*
 * Parses a rich-content component whose fields depend on its runtime type. __typename is read
 * first, then possibleTypes decides whether the ContentFPRichContent inline fragment applies; if
 * it does, the object is reread through DataWrapperAdapter. Any other typename produces a
 * Component with only __typename set. toJson writes __typename and adds the fragment fields only
 * when they are present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalbeBexRichContentDetailQuery
import app.graphql3.ZalbeBexRichContentDetailQuery.Component
import com.apollographql.apollo3.api.StringAdapter

public object RichContentAdapter : Adapter<Component> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Component {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // __typename is needed before the type check below, so its absence is reported here as an
    // IllegalStateException rather than failing later.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onContentFPRichContent : ZalbeBexRichContentDetailQuery.OnContentFPRichContent? = null
    // Example: __typename "ContentFPRichContent" evaluates to true and the fragment is parsed. A
    // typename outside that possible-types set leaves onContentFPRichContent null, and the reader
    // is not rewound.
    val isContentFPRichContent =
        possibleTypes("ContentFPRichContent").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (isContentFPRichContent) {
      // Read the same object again for the inline fragment fields.
      reader.rewind()
      onContentFPRichContent = DataWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    return Component(
      __typename = __typename,
      onContentFPRichContent = onContentFPRichContent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Component
  ) {
    writer.name("__typename")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // When the fragment is null, nothing beyond __typename is written, which matches the null
    // fromJson produces for other types.
    value.onContentFPRichContent?.let { DataWrapperAdapter.toJson(writer, customScalarAdapters, it)
        }
  }
}
