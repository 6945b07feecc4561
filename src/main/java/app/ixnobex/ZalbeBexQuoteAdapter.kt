/*
 * Reads and writes a ZalbeBexQuote from four JSON fields. fromJson fills one local per field as
 * selectName matches it. Along the way it converts imageAlignment from its raw string to an enum
 * and reads imageSet through a nested object adapter, then requires the mandatory fields to be
 * present. toJson writes the four names in RESPONSE_NAMES order, turning the enum back into its
 * raw string.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.QuoteImageAlignmentType

object ZalbeBexQuoteAdapter : Adapter<ZalbeBexQuote> {
  val RESPONSE_NAMES = listOf(
      "quote",
      "author",
      "imageAlignment",
      "imageSet"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexQuote {
      var quote: String? = null
      var author: String? = null
      var imageAlignment: QuoteImageAlignmentType? = null
      var imageSet: ZalbeBexQuote.ImageSet? = null

      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> quote = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // A JSON null here makes the !! throw, since the alignment must arrive as a string.
              2 -> imageAlignment = reader.nextString()!!
                  .let { rawValue ->
                    // unknown raw values fall back to UNKNOWN__
                    QuoteImageAlignmentType.values().firstOrNull { it.rawValue == rawValue } ?: QuoteImageAlignmentType.UNKNOWN__
                  }
              // obj(true) runs TypenameDataAdapter inside its own nested, buffered object, and
              // nullable() turns a JSON null into null without calling that adapter.
              3 -> imageSet = TypenameDataAdapter.obj(true).nullable()
                      .fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // quote and imageAlignment are required and throw here if they are missing; author and
      // imageSet stay null when absent.
      return ZalbeBexQuote(
          quote = quote!!,
          author = author,
          imageAlignment = imageAlignment!!,
          imageSet = imageSet
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexQuote) {
      writer.name("quote")
      StringAdapter.toJson(writer, customScalarAdapters, value.quote)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("imageAlignment")
      writer.value(value.imageAlignment.rawValue)
      writer.name("imageSet")
      TypenameDataAdapter.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.imageSet)
  }
}
