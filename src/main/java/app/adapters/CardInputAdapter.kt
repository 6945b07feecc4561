package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.AddCardCheckInput

/**
 * Serialize-only adapter for AddCardCheckInput. Reading always throws.
 */
object CardInputAdapter : b_2<AddCardCheckInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): AddCardCheckInput {
      throw Exception("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AddCardCheckInput) {
      // cardType and code are both required and always written.
      writer.J1("cardType")
      d_2.a.b(writer, customScalarAdapters, value.cardType)
      writer.J1("code")
      d_2.a.b(writer, customScalarAdapters, value.code)
    }
}
