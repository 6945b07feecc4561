package consent.communication

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Reads the required display pair for a topic; both strings must be present.
 */
object DescriptionAdapter : Adapter<CommunicationConsentTopic.Description> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "displayName",
    "displayText"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentTopic.Description {
    var displayName: String? = null
    var displayText: String? = null
    while (true) {
      // Keys may arrive in any order; an unknown index ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayText = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if either displayName or displayText was missing from the object.
    return CommunicationConsentTopic.Description(displayName!!, displayText!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentTopic.Description
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("displayText")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayText)
  }
}
