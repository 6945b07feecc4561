package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentIssuerAvailability

/**
 * Enum adapter for PaymentIssuerAvailability, with rawValue strings on the wire.
 */
object SortEnumAdapter : b_2<PaymentIssuerAvailability> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): PaymentIssuerAvailability {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // When no constant's rawValue matches the input string, the result falls back to UNKNOWN__.
      return PaymentIssuerAvailability.values().find { it.rawValue == __input }
          ?: PaymentIssuerAvailability.UNKNOWN__
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: PaymentIssuerAvailability
    ) {
      writer.S2(value.rawValue)
    }
}
