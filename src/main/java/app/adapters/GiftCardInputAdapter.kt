package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutConfirmGiftCardInfo
import builder.Dct

/**
 * Write-only adapter for CheckoutConfirmGiftCardInfo; reading always throws because it is an input
 * type.
 */
object GiftCardInputAdapter : b_2<CheckoutConfirmGiftCardInfo> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CheckoutConfirmGiftCardInfo {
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
    `value`: CheckoutConfirmGiftCardInfo
  ) {
    // cardId is the only field and is always written.
    writer.J1("cardId");
    d_2.a.b(writer, customScalarAdapters, value.cardId)

  }
}
