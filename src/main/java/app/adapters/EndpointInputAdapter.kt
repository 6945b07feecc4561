package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.MemberRecipeOriginInput

/**
 * Serializes MemberRecipeOriginInput. Reading one back always throws.
 */
object EndpointInputAdapter : b_2<MemberRecipeOriginInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): MemberRecipeOriginInput {
      throw Exception("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: MemberRecipeOriginInput
    ) {
      writer.J1("type")
      // type is required and is written as its enum rawValue string.
      writer.S2(value.type.rawValue)
      // url and hostName are emitted only when present, so unset keys stay out of the payload.
      if (value.url is E_2.c_2) {
        writer.J1("url")
        d_2.d(d_2.f).b(writer, customScalarAdapters, value.url)
      }
      if (value.hostName is E_2.c_2) {
        writer.J1("hostName")
        d_2.d(d_2.f).b(writer, customScalarAdapters, value.hostName)
      }
    }
}
