package consent.communication

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * A topic object holds __typename plus the topic's own fields, flattened together at one level.
 */
object TopicReferenceAdapter : Adapter<CommunicationConsentCategory.Topic1> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentCategory.Topic1 {
    var __typename: String? = null
    while (true) {
      // Only __typename is matched in this pass; other keys end the loop so the reader can be
      // rewound.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The same object also carries the topic's own fields
    reader.rewind()
    // Must follow the rewind, since this adapter scans the same object again from the start for
    // its own fields.
    val communicationConsentTopic =
        CommunicationConsentTopicAdapter.fromJson(reader, customScalarAdapters)
    return CommunicationConsentCategory.Topic1(__typename!!, communicationConsentTopic)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentCategory.Topic1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the topic fields into the same object right after __typename, with no nested key.
    CommunicationConsentTopicAdapter.toJson(writer, customScalarAdapters,
        value.communicationConsentTopic)
  }
}
