package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.AndroidConfigurationInput

/**
 * Serializes AndroidConfigurationInput. Reading always throws.
 */
object ChannelsInputAdapter : b_2<AndroidConfigurationInput> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): AndroidConfigurationInput {
      throw Exception("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: AndroidConfigurationInput
    ) {
      writer.J1("enabledChannelIds")
      // The required list is always written. An empty list is sent as an empty array.
      d_2.a(d_2.a).b(writer, customScalarAdapters, value.enabledChannelIds)
    }
}
