package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.MilesErrorState

/**
 * Enum adapter. Reading maps the raw string to a constant and writing emits rawValue.
 */
object OptionEnumAdapter : b_2<MilesErrorState> {
    override fun a(reader: f_2, customScalarAdapters: p_2): MilesErrorState {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // An unrecognised raw string falls back to UNKNOWN__ instead of throwing.
      return MilesErrorState.values().find { it.rawValue == __input } ?: MilesErrorState.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MilesErrorState) {
      writer.S2(value.rawValue)
    }
}
