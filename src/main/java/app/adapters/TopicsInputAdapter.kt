package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.CommunicationConsentInput
import builder.Dct

/**
 * Write-only adapter for CommunicationConsentInput; reading always throws.
 */
object TopicsInputAdapter : b_2<CommunicationConsentInput> {
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CommunicationConsentInput {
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
    `value`: CommunicationConsentInput
  ) {
    // channel is written straight from its raw string; topics is a required list written after it.
    writer.J1("channel");
    writer.S2(value.channel.rawValue)

    writer.J1("topics");
    d_2.a(d_2.a).b(writer, customScalarAdapters, value.topics)

  }
}
