package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.NewNote

/**
 * Serializes NewNote. The read direction always throws.
 */
object ItemPositionInputAdapter : b_2<NewNote> {
    override fun a(reader: f_2, customScalarAdapters: p_2): NewNote {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: NewNote) {
      // description, position and crossedOff are required and always written.
      writer.J1("description")
      d_2.a.b(writer, customScalarAdapters, value.description)
      writer.J1("position")
      d_2.b.b(writer, customScalarAdapters, value.position)
      writer.J1("crossedOff")
      d_2.d.b(writer, customScalarAdapters, value.crossedOff)
    }
}
