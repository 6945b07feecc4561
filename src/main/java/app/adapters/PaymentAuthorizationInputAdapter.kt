package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PaymentsAuthorizeInput
import builder.Dct

/**
 * Write-only adapter for PaymentsAuthorizeInput; reading always throws because this type only
 * appears as an argument.
 */
object PaymentAuthorizationInputAdapter : b_2<PaymentsAuthorizeInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PaymentsAuthorizeInput {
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
    `value`: PaymentsAuthorizeInput
  ) {
    // Each field name is written right before its value, so a name and its value must stay paired.
    writer.J1("paymentId");
    d_2.a.b(writer, customScalarAdapters, value.paymentId)

    writer.J1("authorizationId");
    d_2.a.b(writer, customScalarAdapters, value.authorizationId)

    writer.J1("challengeResult");
    // The nested challenge result is written as an object through PaymentDataAdapter.
    d_2.c(PaymentDataAdapter, false).b(writer, customScalarAdapters, value.challengeResult)
  }
}
