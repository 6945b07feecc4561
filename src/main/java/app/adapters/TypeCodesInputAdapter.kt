package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PickupLocationsFiltersInput
import builder.Dct

/**
 * Write-only adapter for PickupLocationsFiltersInput; reading always throws.
 */
object TypeCodesInputAdapter : b_2<PickupLocationsFiltersInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PickupLocationsFiltersInput {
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
    `value`: PickupLocationsFiltersInput
  ) {
    // typeCodes is written only when present, as a nullable list of non-null codes, each encoded
    // by ChannelTypeAdapter.
    if (value.typeCodes is E_2.c_2) {
      writer.J1("typeCodes")
      d_2.d(d_2.b(d_2.a(ChannelTypeAdapter)))
              .b(writer, customScalarAdapters, value.typeCodes)
    }
  }
}
