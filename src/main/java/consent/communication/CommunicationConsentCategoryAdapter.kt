/*
 * Converts a CommunicationConsentCategory to and from JSON by reading the "topics" and "groups"
 * fields in any order and passing each list element to TopicAdapter or GroupAdapter. Topic
 * elements are wrapped with obj(true), which buffers each object so TopicAdapter can rewind and
 * read it twice, while groups use obj(false) and are streamed.
 */
package consent.communication

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommunicationConsentCategoryAdapter : Adapter<CommunicationConsentCategory> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "topics",
    "groups"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentCategory {
    var topics: List<CommunicationConsentCategory.Topic>? = null
    var groups: List<CommunicationConsentCategory.Group>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> topics =
            TopicAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        1 -> groups = GroupAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either never appeared, the !! throws instead of building a
    // partial category, and a field seen twice keeps its last value.
    return CommunicationConsentCategory(topics!!, groups!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentCategory
  ) {
    writer.name("topics")
    TopicAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.topics)
    writer.name("groups")
    GroupAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.groups)
  }

}
