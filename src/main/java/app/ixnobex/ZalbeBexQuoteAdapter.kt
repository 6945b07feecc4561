package app.ixnobex

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.QuoteImageAlignmentType

/**
 * Maps a quote object; "author" and "imageSet" may be null, while "quote" and "imageAlignment" are
 * required.
 */
object ZalbeBexQuoteAdapter : b_2<ZalbeBexQuote> {
  val RESPONSE_NAMES = listOf(
      "quote",
      "author",
      "imageAlignment",
      "imageSet"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexQuote {
      var quote: String? = null
      var author: String? = null
      var imageAlignment: QuoteImageAlignmentType? = null
      var imageSet: ZalbeBexQuote.ImageSet? = null

      while (true) {
          // Each index is the key's position in RESPONSE_NAMES; any other value ends the object.
          when (reader.y4(RESPONSE_NAMES)) {
              0 -> quote = d_2.a.a(reader, customScalarAdapters)
              1 -> author = d_2.f.a(reader, customScalarAdapters)
              // The alignment arrives as a raw string and is matched against the enum's rawValue.
              2 -> imageAlignment = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
                  .let { rawValue ->
                    // unknown raw values fall back to UNKNOWN__
                    QuoteImageAlignmentType.values().firstOrNull { it.rawValue == rawValue } ?: QuoteImageAlignmentType.UNKNOWN__
                  }
              // The image set is read as an optional nested object through TypenameDataAdapter, so
              // null stays null.
              3 -> imageSet = d_2.b(
                          d_2.c(
                              TypenameDataAdapter,
                              true
                          )
                      )
                      .a(reader, customScalarAdapters)
              else -> break
          }
      }

      // A missing "quote" or "imageAlignment" throws here; an unknown alignment has already become
      // UNKNOWN__.
      return ZalbeBexQuote(
          quote = quote!!,
          author = author,
          imageAlignment = imageAlignment!!,
          imageSet = imageSet
      )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexQuote) {
      writer.J1("quote")
      d_2.a.b(writer, customScalarAdapters, value.quote)
      writer.J1("author")
      d_2.f.b(writer, customScalarAdapters, value.author)
      writer.J1("imageAlignment")
      // Writes the raw string, so an UNKNOWN__ value is written as that constant's rawValue.
      writer.S2(value.imageAlignment.rawValue)
      writer.J1("imageSet")
      // Mirrors the read path so a null image set round-trips as null.
      d_2.b(
              d_2.c(
                  TypenameDataAdapter,
                  true
              )
          )
          .b(writer, customScalarAdapters, value.imageSet)
  }
}
