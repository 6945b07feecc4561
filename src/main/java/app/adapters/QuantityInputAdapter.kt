package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PriceLineItem
import builder.Dct

/**
 * Write-only adapter for PriceLineItem; reading always throws because it is an input type.
 */
object QuantityInputAdapter : b_2<PriceLineItem> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PriceLineItem {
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
    `value`: PriceLineItem
  ) {
    // The property itemId is sent under the key "id", so renaming either side changes the payload.
    writer.J1("id");
    d_2.b.b(writer, customScalarAdapters, value.itemId)

    writer.J1("quantity");
    d_2.b.b(writer, customScalarAdapters, value.quantity)
  }
}
