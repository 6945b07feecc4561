package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutConfirmDctInput
import builder.Dct

/**
 * Write-only adapter for CheckoutConfirmDctInput; reading always throws.
 */
object PaymentCardInputAdapter : b_2<CheckoutConfirmDctInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CheckoutConfirmDctInput {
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
    `value`: CheckoutConfirmDctInput
  ) {
    // cardId and payload are required and always written, in this order.
    writer.J1("cardId");
    d_2.a.b(writer, customScalarAdapters, value.cardId)

    writer.J1("payload");
    d_2.a.b(writer, customScalarAdapters, value.payload)

    // Optional fields are emitted only when present; an absent value omits the key rather than
    // sending null.
    if (value.adyenThreeDsSdkVersion is E_2.c_2) {
      writer.J1("adyenThreeDsSdkVersion")
      d_2.d(d_2.f).b(writer, customScalarAdapters, value.adyenThreeDsSdkVersion)
    }

    if (value.origin is E_2.c_2) {
      writer.J1("origin")
      d_2.d(d_2.f).b(writer, customScalarAdapters, value.origin)
    }
  }
}
