package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.Gender

/**
 * Maps Gender to and from its raw string.
 */
object WidgetEnumAdapter : b_2<Gender> {
    override fun a(reader: f_2, customScalarAdapters: p_2): Gender {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // A string with no match becomes UNKNOWN__ rather than an error.
        return Gender.values().firstOrNull { it.rawValue == rawValue } ?: Gender.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Gender) {
        writer.S2(value.rawValue)
    }
}
