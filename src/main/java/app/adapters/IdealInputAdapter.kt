package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CheckoutConfirmIDEALInput
import builder.Dct

/**
 * Write-only adapter for CheckoutConfirmIDEALInput; reading always throws because it is an input
 * type.
 */
object IdealInputAdapter : b_2<CheckoutConfirmIDEALInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CheckoutConfirmIDEALInput {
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
    `value`: CheckoutConfirmIDEALInput
  ) {
    // Both issuerId and redirectUri are required and always written.
    writer.J1("issuerId");
    d_2.a.b(writer, customScalarAdapters, value.issuerId)

    writer.J1("redirectUri");
    d_2.a.b(writer, customScalarAdapters, value.redirectUri)

  }
}
