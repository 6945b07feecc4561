package app.ixnobex

import app.model4.ContentZalbeBexHeaderType

object BrandHeaderAdapter {

  val fieldNames = listOf("type", "data")

  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexBrandHeader {

    var type: ContentZalbeBexHeaderType? = null

    var data: ZalbeBexBrandHeader.Data? = null
    while (true) {
      when (reader.y4(fieldNames)) {
        // Unmatched raw values fall back to UNKNOWN__
        0 -> type = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue ->
          ContentZalbeBexHeaderType.values().firstOrNull { it.rawValue == rawValue } ?: ContentZalbeBexHeaderType.UNKNOWN__
        }

        // Data is nullable; a null value in the response leaves it null.
        1 -> data = G6.d_2.b(G6.d_2.c(BrandHeaderDataAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Type is required; a header with no type key throws here.
    return ZalbeBexBrandHeader(
        type = type!!,
        data = data
    )
  }

  fun write(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalbeBexBrandHeader) {
    writer.J1("type")
    writer.S2(value.type.rawValue)

    writer.J1("data")
    G6.d_2.b(G6.d_2.c(BrandHeaderDataAdapter, false)).b(writer, customScalarAdapters, value.data)
  }
}
