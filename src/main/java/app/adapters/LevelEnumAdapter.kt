package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentTokenStatus

/**
 * Enum adapter for PaymentTokenStatus, using rawValue strings in both directions.
 */
object LevelEnumAdapter : b_2<PaymentTokenStatus> {
    override fun a(reader: f_2, customScalarAdapters: p_2): PaymentTokenStatus {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // A string that matches no constant resolves to UNKNOWN__ rather than throwing.
      return PaymentTokenStatus.values().find { it.rawValue == __input } ?: PaymentTokenStatus.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PaymentTokenStatus) {
      writer.S2(value.rawValue)
    }
}
