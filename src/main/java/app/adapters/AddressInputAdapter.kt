package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.AddressPartialInput

/**
 * Serialize-only adapter for AddressPartialInput. Reading always throws.
 */
object AddressInputAdapter : b_2<AddressPartialInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): AddressPartialInput {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AddressPartialInput) {
      // postalCode and countryCode are always written. The fields between them are written only
      // when present.
      writer.J1("postalCode")
      d_2.a.b(writer, customScalarAdapters, value.postalCode)
      // An absent optional field is omitted, which differs from sending an explicit null.
      if (value.street is E_2.c_2) {
        writer.J1("street")
        d_2.d(d_2.f).b(writer, customScalarAdapters, value.street)
      }
      if (value.houseNumber is E_2.c_2) {
        writer.J1("houseNumber")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.houseNumber)
      }
      if (value.houseNumberExtra is E_2.c_2) {
        writer.J1("houseNumberExtra")
        d_2.d(d_2.f).b(writer, customScalarAdapters, value.houseNumberExtra)
      }
      if (value.city is E_2.c_2) {
        writer.J1("city")
        d_2.d(d_2.f).b(writer, customScalarAdapters, value.city)
      }
      // countryCode is required and comes after the optional fields.
      writer.J1("countryCode")
      d_2.a.b(writer, customScalarAdapters, value.countryCode)
    }
}
