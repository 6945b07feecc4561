package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.OffsetLimitPagination

/**
 * Serializes OffsetLimitPagination. Reading always throws.
 */
object PageInputAdapter : b_2<OffsetLimitPagination> {
    override fun a(reader: f_2, customScalarAdapters: p_2): OffsetLimitPagination {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: OffsetLimitPagination) {
      // offset and limit are both required. For example, offset 20 and limit 10 are both written
      // as-is.
      writer.J1("offset")
      d_2.b.b(writer, customScalarAdapters, value.offset)
      writer.J1("limit")
      d_2.b.b(writer, customScalarAdapters, value.limit)
    }
}
