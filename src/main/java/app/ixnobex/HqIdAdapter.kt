package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads and writes HqIdentifiers as a JSON object with the keys "hqId" and "id".
 */
object HqIdAdapter : b_2<ZalbeBexFenvoTia.HqIdentifiers> {
    val RESPONSE_NAMES = listOf(
        "hqId",
        "id"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2, ): ZalbeBexFenvoTia.HqIdentifiers {
      var hqId: Int? = null
      var id: Int? = null

      while (true) {
        // The index returned matches the position in RESPONSE_NAMES; any other value ends the
        // loop.
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> hqId = d_2.h.a(reader, customScalarAdapters)
          1 -> id = d_2.b.a(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "id" throws here, while a missing "hqId" stays null.
      return ZalbeBexFenvoTia.HqIdentifiers(
            id = id!!,
          hqId = hqId
      )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexFenvoTia.HqIdentifiers) {
      writer.J1("hqId")
      d_2.h.b(writer, customScalarAdapters, value.hqId)
      writer.J1("id")
      d_2.b.b(writer, customScalarAdapters, value.id)
    }
}
