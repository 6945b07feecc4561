package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutConfirmOrderPayload
import builder.Dct

/**
 * Write-only adapter for CheckoutConfirmOrderPayload; reading always throws.
 */
object OrderInputAdapter : b_2<CheckoutConfirmOrderPayload> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CheckoutConfirmOrderPayload {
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
    `value`: CheckoutConfirmOrderPayload
  ) {
    // channel is an enum written directly as its raw string, not through an adapter.
    writer.J1("channel")
    writer.S2(value.channel.rawValue)

    writer.J1("orderLastModified");
    d_2.a.b(writer, customScalarAdapters, value.orderLastModified)

    // Each optional field below is written only when marked present; absent ones omit the key
    // instead of sending null.
    if (value.enableDorviRel is E_2.c_2) {
      writer.J1("enableDorviRel");
      d_2.d(d_2.i).b(writer, customScalarAdapters, value.enableDorviRel)
    }

    if (value.enableWeight is E_2.c_2) {
      writer.J1("enableWeight");
      d_2.d(d_2.i).b(writer, customScalarAdapters, value.enableWeight)
    }

    if (value.enablePackaging is E_2.c_2) {
      writer.J1("enablePackaging");
      d_2.d(d_2.i).b(writer, customScalarAdapters, value.enablePackaging)
    }

    // Nested payment inputs are written as nullable objects through their own write-only adapters.
    if (value.dct is E_2.c_2) {
      writer.J1("dct");
      d_2.d(d_2.b(d_2.c(PaymentCardInputAdapter, false))).b(writer, customScalarAdapters, value.dct)
    }

    if (value.giftCard is E_2.c_2) {
      writer.J1("giftCard");
      d_2.d(d_2.b(d_2.c(GiftCardInputAdapter, false))).b(writer, customScalarAdapters, value.giftCard)
    }

    if (value.ideal is E_2.c_2) {
      writer.J1("ideal");
      d_2.d(d_2.b(d_2.c(IdealInputAdapter, false))).b(writer, customScalarAdapters, value.ideal)
    }

    if (value.idealIssuerId is E_2.c_2) {
      writer.J1("idealIssuerId");
      d_2.d(d_2.f).b(writer, customScalarAdapters, value.idealIssuerId)
    }

    // This flag-like field uses a different scalar adapter than the boolean flags above.
    if (value.dorviRelBookletsApplied is E_2.c_2) {
      writer.J1("dorviRelBookletsApplied");
      d_2.d(d_2.h).b(writer, customScalarAdapters, value.dorviRelBookletsApplied)
    }
  }
}
