package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Same shape as DescriptionAdapter, but this object may be null at the topic level; that
 * nullability is handled there.
 */
object LoyaltyDescriptionAdapter : b_2<CommunicationConsentTopic.LoyaltyDescription> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "displayName",
    "displayText"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentTopic.LoyaltyDescription {
    var displayName: String? = null
    var displayText: String? = null
    while (true) {
      // Keys may arrive in any order; an unknown index ends the loop.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> displayName = d_2.a.a(reader, customScalarAdapters)
        1 -> displayText = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // When the object is present, both strings are required and a missing one throws.
    return CommunicationConsentTopic.LoyaltyDescription(displayName!!, displayText!!)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentTopic.LoyaltyDescription
  ) {
    writer.J1("displayName")
    d_2.a.b(writer, customScalarAdapters, value.displayName)
    writer.J1("displayText")
    d_2.a.b(writer, customScalarAdapters, value.displayText)
  }
}
