package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PageInput

/**
 * Serializes PageInput. Every field is optional and reading always throws.
 */
object PortionInputAdapter : b_2<PageInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): PageInput {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PageInput) {
      // Only present fields are written. With nothing set, the result is an empty object.
      if (value.size is E_2.c_2) {
        writer.J1("size")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.size)
      }
      if (value.number is E_2.c_2) {
        writer.J1("number")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.number)
      }
      if (value.merged is E_2.c_2) {
        writer.J1("merged")
        // merged uses a different scalar adapter from size and number.
        d_2.d(d_2.i).b(writer, customScalarAdapters, value.merged)
      }
    }
}
