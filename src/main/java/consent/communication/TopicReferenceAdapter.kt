package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * A topic object holds __typename plus the topic's own fields, flattened together at one level.
 */
object TopicReferenceAdapter : b_2<CommunicationConsentCategory.Topic1> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentCategory.Topic1 {
    var __typename: String? = null
    while (true) {
      // Only __typename is matched in this pass; other keys end the loop so the reader can be
      // rewound.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The same object also carries the topic's own fields
    reader.M()
    // Must follow the rewind, since this adapter scans the same object again from the start for
    // its own fields.
    val communicationConsentTopic =
        CommunicationConsentTopicAdapter.fromJson(reader, customScalarAdapters)
    return CommunicationConsentCategory.Topic1(__typename!!, communicationConsentTopic)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentCategory.Topic1
  ) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // Writes the topic fields into the same object right after __typename, with no nested key.
    CommunicationConsentTopicAdapter.toJson(writer, customScalarAdapters,
        value.communicationConsentTopic)
  }
}
