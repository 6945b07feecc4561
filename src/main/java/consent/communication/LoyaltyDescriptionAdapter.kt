package consent.communication

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Same shape as DescriptionAdapter, but this object may be null at the topic level; that
 * nullability is handled there.
 */
object LoyaltyDescriptionAdapter : Adapter<CommunicationConsentTopic.LoyaltyDescription> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "displayName",
    "displayText"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentTopic.LoyaltyDescription {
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
    // When the object is present, both strings are required and a missing one throws.
    return CommunicationConsentTopic.LoyaltyDescription(displayName!!, displayText!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentTopic.LoyaltyDescription
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("displayText")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayText)
  }
}
