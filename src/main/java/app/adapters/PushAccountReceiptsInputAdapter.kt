package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentsDctCardOnboardingInput
import builder.Dct

/**
 * Write-only adapter for PaymentsDctCardOnboardingInput; reading always throws.
 */
object PushAccountReceiptsInputAdapter : b_2<PaymentsDctCardOnboardingInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PaymentsDctCardOnboardingInput {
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
    `value`: PaymentsDctCardOnboardingInput
  ) {
    // cardAlias is written only when it is marked present, so an absent value leaves the key out
    // entirely instead of writing null.
    if (value.cardAlias is E_2.c_2) {
      writer.J1("cardAlias")
      d_2.d(d_2.f).b(writer, customScalarAdapters, value.cardAlias)
    }

    // pushAccountReceipts is always written as a required field.
    writer.J1("pushAccountReceipts");
    d_2.a(d_2.a).b(writer, customScalarAdapters, value.pushAccountReceipts)
  }
}
