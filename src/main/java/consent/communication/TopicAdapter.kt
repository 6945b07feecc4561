package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Same flattened layout as TopicReferenceAdapter, producing the category-level Topic type instead
 * of Topic1.
 */
object TopicAdapter : b_2<CommunicationConsentCategory.Topic> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentCategory.Topic {
    var __typename: String? = null
    while (true) {
      // Only __typename is taken here; the topic fields are read after the rewind below.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The same object also carries the topic's own fields
    reader.M()
    // Reading these fields without the preceding rewind would start after __typename and could
    // skip fields listed before it.
    val communicationConsentTopic =
        CommunicationConsentTopicAdapter.fromJson(reader, customScalarAdapters)
    return CommunicationConsentCategory.Topic(__typename!!, communicationConsentTopic)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentCategory.Topic
  ) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    CommunicationConsentTopicAdapter.toJson(writer, customScalarAdapters,
        value.communicationConsentTopic)
  }
}
