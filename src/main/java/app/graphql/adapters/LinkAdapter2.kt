/*
 * Maps a Links object to JSON and back through a single string field, href, read by name and
 * written under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateGartaTecRequestLinkQuery.Links

/**
 * The links object of a GartaTec request link (`LinksAdapter`); its href is required.
 */
object LinkAdapter2 : Adapter<Links> {
  val fieldNames: List<String> = listOf("href")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links {
    var href: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // A repeated href keeps the last value read; if none arrives, href!! below throws
        // NullPointerException.
        0 -> href = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Links(
        href = href!!
    )
  }

  /**
   * toJson writes only the href field and no braces; the enclosing adapter supplies them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Links) {
    writer.name("href")
    StringAdapter.toJson(writer, customScalarAdapters, value.href)
  }
}
