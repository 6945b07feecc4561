package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.KeyValueInput
import builder.AdapterErrors

/**
 * Writes key then value, both unconditionally with the d_2.a adapter. Reading this type is not
 * supported.
 */
object KeyValueAdapter : b_2<KeyValueInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): KeyValueInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: KeyValueInput) {
        writer.J1("key")
        d_2.a.b(writer, customScalarAdapters, value.key)
        writer.J1("value")
        d_2.a.b(writer, customScalarAdapters, value.value)
    }
}
