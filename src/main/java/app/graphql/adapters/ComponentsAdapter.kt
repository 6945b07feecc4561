/*
 * Converts the rich content detail object to and from JSON; the object holds only an optional list
 * of components. RichContentAdapter handles each list element, and toJson uses the same adapter
 * chain as fromJson, so a written object reads back the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.ZalbeBexRichContentDetailQuery

object ComponentsAdapter : Adapter<ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex> {
  val RESPONSE_NAMES = listOf("components")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex {
    // Stays null when the key is absent or its value is JSON null; an empty array yields an empty
    // list.
    var _components: List<ZalbeBexRichContentDetailQuery.Component>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // true.obj() is passed to RichContentAdapter on read and write alike; the list may be null
        // as a whole, but its items are not wrapped in nullable().
        0 -> _components =
            RichContentAdapter.obj(true).list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex(
      components = _components
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex
  ) {
    // The key is always written, with a null value when components is null.
    writer.name("components")
    RichContentAdapter.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.components)
  }
}
