/*
 * Reads and writes a CommunicationConsentTopic as JSON fields, handing the nested description
 * objects to DescriptionAdapter and LoyaltyDescriptionAdapter and the scalars to the built-in
 * String and Boolean adapters. fromJson collects each field into a nullable local as it appears,
 * in whatever order, then builds the topic once the loop ends. TopicAdapter and
 * TopicReferenceAdapter call both methods directly on their own object, so these fields share one
 * JSON object with __typename.
 */
package consent.communication

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommunicationConsentTopicAdapter : Adapter<CommunicationConsentTopic> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "name",
    "description",
    "loyaltyDescription",
    "userInteractionEnabled",
    "isMemberSubscribed"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunicationConsentTopic {
    var name: String? = null
    var description: CommunicationConsentTopic.Description? = null
    var loyaltyDescription: CommunicationConsentTopic.LoyaltyDescription? = null
    var userInteractionEnabled: Boolean? = null
    var isMemberSubscribed: Boolean? = null
    // Each branch number is a position in RESPONSE_NAMES, so reordering that list means
    // renumbering these branches too.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = DescriptionAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // Only loyaltyDescription is wrapped in nullable(), so a JSON null here yields null rather
        // than a failure.
        2 -> loyaltyDescription = LoyaltyDescriptionAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        3 -> userInteractionEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isMemberSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // loyaltyDescription is passed as it is, so a topic without it still builds, while the other
    // four throw through !! when missing.
    return CommunicationConsentTopic(name!!, description!!, loyaltyDescription,
        userInteractionEnabled!!, isMemberSubscribed!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentTopic
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    DescriptionAdapter.obj(false).toJson(writer, customScalarAdapters, value.description)
    writer.name("loyaltyDescription")
    LoyaltyDescriptionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.loyaltyDescription)
    writer.name("userInteractionEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.userInteractionEnabled)
    writer.name("isMemberSubscribed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMemberSubscribed)
  }

}
