package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads one group entry; displayName and topics are both required.
 */
object GroupAdapter : b_2<CommunicationConsentCategory.Group> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "displayName",
    "topics"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentCategory.Group {
    var displayName: String? = null
    var topics: List<CommunicationConsentCategory.Topic1>? = null
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> displayName = d_2.a.a(reader, customScalarAdapters)
        // Group topics use TopicReferenceAdapter with the true flag, matching the category-level
        // topics handling.
        1 -> topics = d_2.a(d_2.c(TopicReferenceAdapter, true)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing displayName or topics list throws here instead of producing a partial group.
    return CommunicationConsentCategory.Group(displayName!!, topics!!)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentCategory.Group
  ) {
    writer.J1("displayName")
    d_2.a.b(writer, customScalarAdapters, value.displayName)
    writer.J1("topics")
    d_2.a(d_2.c(TopicReferenceAdapter, true)).b(writer, customScalarAdapters,
        value.topics)
  }
}
