package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.NameInput

/**
 * Serializes NameInput. Reading always throws because it is an input type.
 */
object RangeInputAdapter : b_2<NameInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): NameInput {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: NameInput) {
      // first and last are both required and always written.
      writer.J1("first")
      d_2.a.b(writer, customScalarAdapters, value.first)
      writer.J1("last")
      d_2.a.b(writer, customScalarAdapters, value.last)
    }
}
