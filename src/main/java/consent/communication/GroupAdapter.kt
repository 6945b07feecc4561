package consent.communication

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Reads one group entry; displayName and topics are both required.
 */
object GroupAdapter : Adapter<CommunicationConsentCategory.Group> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "displayName",
    "topics"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentCategory.Group {
    var displayName: String? = null
    var topics: List<CommunicationConsentCategory.Topic1>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // Group topics use TopicReferenceAdapter with the true flag, matching the category-level
        // topics handling.
        1 -> topics = TopicReferenceAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing displayName or topics list throws here instead of producing a partial group.
    return CommunicationConsentCategory.Group(displayName!!, topics!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentCategory.Group
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("topics")
    TopicReferenceAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.topics)
  }
}
