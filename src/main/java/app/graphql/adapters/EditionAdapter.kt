/*
 * Reads and writes one magazine edition as four required fields: edition, year, url and
 * thumbnailImageUrl. fromJson gathers them by name and refuses to build the model unless all four
 * were seen. toJson writes them back in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LatestMagazinesQuery
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter

object EditionAdapter : Adapter<LatestMagazinesQuery.Magazine> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LatestMagazinesQuery.Magazine {
    var _edition: String? = null
    var _year: Int? = null
    var _url: String? = null
    var _thumbnailImageUrl: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // edition, url and thumbnailImageUrl arrive as untyped values and are cast, so a number
        // sent for edition, such as 12, throws instead of becoming "12".
        0 -> _edition = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> _year = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        2 -> _url = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        3 -> _thumbnailImageUrl = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Suppose the response lacks thumbnailImageUrl. The loop then ends with that variable still
    // null, and its !! throws, so no Magazine is returned.
    return LatestMagazinesQuery.Magazine(
      edition = _edition!!,
      year = _year!!,
      url = _url!!,
      thumbnailImageUrl = _thumbnailImageUrl!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LatestMagazinesQuery.Magazine,
  ) {
    writer.name("edition")
    AnyAdapter.toJson(writer, customScalarAdapters, value.edition)

    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)

    writer.name("url")
    AnyAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("thumbnailImageUrl")
    AnyAdapter.toJson(writer, customScalarAdapters, value.thumbnailImageUrl)
  }

  val RESPONSE_NAMES = listOf("edition", "year", "url", "thumbnailImageUrl")
}
