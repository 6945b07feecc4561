package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentMethod

/**
 * Enum adapter for PaymentMethod that converts between constants and rawValue strings.
 */
object ViewEnumAdapter : b_2<PaymentMethod> {
    override fun a(reader: f_2, customScalarAdapters: p_2): PaymentMethod {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // An unmatched input string yields UNKNOWN__ instead of an exception.
      return PaymentMethod.values().find { it.rawValue == __input } ?: PaymentMethod.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PaymentMethod) {
      writer.S2(value.rawValue)
    }
}
