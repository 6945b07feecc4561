package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentsChallengeResult
import builder.Dct

/**
 * Write-only adapter for PaymentsChallengeResult; any attempt to read it throws.
 */
object PaymentDataAdapter : b_2<PaymentsChallengeResult> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PaymentsChallengeResult {
    // Input types are only ever written, never read
    throw Dct.fail(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PaymentsChallengeResult
  ) {
    // The single data field is always written, even when its value is empty.
    writer.J1("data");
    d_2.a.b(writer, customScalarAdapters, value.data)
  }
}
