/*
 * Converts between a JSON magazine object and Magazine, reading four fields by name and writing
 * them back in one fixed order. fromJson stores each field in a nullable local as it appears, in
 * any order, then builds Magazine once selectName reports no further listed name. toJson emits the
 * four name/value pairs into an object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.OblavikMagazinesQuery.Magazine

object EditionAdapter2 : com.apollographql.apollo3.api.Adapter<Magazine> {
  /**
   * Each name's position here is the index selectName returns, so this list must stay in step with
   * the numbered branches below.
   */
  val RESPONSE_FIELDS = listOf("edition", "year", "url", "thumbnailImageUrl")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Magazine {
    var edition: String? = null
    var year: Int? = null
    var url: String? = null
    var thumbnailImageUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> edition = StringAdapter.fromJson(reader, customScalarAdapters)
        // year is an Int read with IntAdapter, the same adapter used for id fields.
        1 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> thumbnailImageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is asserted with !!, so a response lacking any of the four throws
    // NullPointerException here, and a field sent twice keeps its last value.
    return Magazine(
        edition = edition!!,
        year = year!!,
        url = url!!,
        thumbnailImageUrl = thumbnailImageUrl!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Magazine
  ) {
    writer.name("edition")
    StringAdapter.toJson(writer, customScalarAdapters, value.edition)
    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("thumbnailImageUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.thumbnailImageUrl)
  }
}
