package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Indices returned by the selector follow RESPONSE_NAMES order, so reordering that list changes
 * which branch handles each key.
 */
object CommunicationConsentTopicAdapter : b_2<CommunicationConsentTopic> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "name",
    "description",
    "loyaltyDescription",
    "userInteractionEnabled",
    "isMemberSubscribed"
  )

  fun fromJson(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentTopic {
    var name: String? = null
    var description: CommunicationConsentTopic.Description? = null
    var loyaltyDescription: CommunicationConsentTopic.LoyaltyDescription? = null
    var userInteractionEnabled: Boolean? = null
    var isMemberSubscribed: Boolean? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> name = d_2.a.a(reader, customScalarAdapters)
        // description is non-null and read without the list wrapper, so a null value fails when
        // parsed.
        1 -> description = d_2.c(DescriptionAdapter, false).a(reader, customScalarAdapters)
        // loyaltyDescription is wrapped as nullable, so an explicit null or an absent key both
        // leave it null.
        2 -> loyaltyDescription = d_2.b(d_2.c(LoyaltyDescriptionAdapter, false)).a(reader,
            customScalarAdapters)
        // Booleans use a separate scalar adapter from the string fields above.
        3 -> userInteractionEnabled = d_2.d.a(reader, customScalarAdapters)
        4 -> isMemberSubscribed = d_2.d.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any missing required field throws here; loyaltyDescription alone may be passed as null.
    return CommunicationConsentTopic(name!!, description!!, loyaltyDescription,
        userInteractionEnabled!!, isMemberSubscribed!!)
  }

  fun toJson(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentTopic
  ) {
    writer.J1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.J1("description")
    d_2.c(DescriptionAdapter, false).b(writer, customScalarAdapters, value.description)
    writer.J1("loyaltyDescription")
    // Writes an explicit null when loyaltyDescription is absent, which reads back as null.
    d_2.b(d_2.c(LoyaltyDescriptionAdapter, false)).b(writer, customScalarAdapters,
        value.loyaltyDescription)
    writer.J1("userInteractionEnabled")
    d_2.d.b(writer, customScalarAdapters, value.userInteractionEnabled)
    writer.J1("isMemberSubscribed")
    d_2.d.b(writer, customScalarAdapters, value.isMemberSubscribed)
  }

  override fun a(reader: f_2, customScalarAdapters: p_2): CommunicationConsentTopic =
      fromJson(reader, customScalarAdapters)

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentTopic
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
