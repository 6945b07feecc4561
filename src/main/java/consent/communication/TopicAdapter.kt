package consent.communication

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Same flattened layout as TopicReferenceAdapter, producing the category-level Topic type instead
 * of Topic1.
 */
object TopicAdapter : Adapter<CommunicationConsentCategory.Topic> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentCategory.Topic {
    var __typename: String? = null
    while (true) {
      // Only __typename is taken here; the topic fields are read after the rewind below.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The same object also carries the topic's own fields
    reader.rewind()
    // Reading these fields without the preceding rewind would start after __typename and could
    // skip fields listed before it.
    val communicationConsentTopic =
        CommunicationConsentTopicAdapter.fromJson(reader, customScalarAdapters)
    return CommunicationConsentCategory.Topic(__typename!!, communicationConsentTopic)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentCategory.Topic
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunicationConsentTopicAdapter.toJson(writer, customScalarAdapters,
        value.communicationConsentTopic)
  }
}
