/*
 * Defines the GraphQL query that fetches consent topic descriptions for one communication channel.
 * serializeVariables writes the channel, document() sends the query together with its two
 * fragments, and TopicsDescriptionAdapter parses the reply into the nested Data, description and
 * Categories tree. Each category wrapper pairs the returned __typename with the data of the
 * CommunicationConsentCategory fragment.
 */
package app.consent

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.model4.CommunicationConsentChannel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import consent.TopicsDescriptionAdapter
import consent.communication.CommunicationConsentCategory

data class GetCommunicationConsentQuery(
  val channel: CommunicationConsentChannel
) : Query<GetCommunicationConsentQuery.Data> {

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> =
      TopicsDescriptionAdapter.obj(false)

  /**
   * The CommunicationConsentCategory fragment spreads CommunicationConsentTopic for both direct
   * and grouped topics, so both fragment definitions must stay in this string for the query to
   * validate.
   */
  override fun document(): String =
      "query GetCommunicationConsent(\$channel: CommunicationConsentChannel!) { communicationConsentCommunicationTopicsDescription(channel: \$channel) { categories { importantInformation { __typename ...CommunicationConsentCategory } additionalInformation { __typename ...CommunicationConsentCategory } } } }  fragment CommunicationConsentTopic on CommunicationTopicDescription { name description { displayName displayText } loyaltyDescription { displayName displayText } userInteractionEnabled isMemberSubscribed }  fragment CommunicationConsentCategory on CommunicationCategory { topics { __typename ...CommunicationConsentTopic } groups { displayName topics { __typename ...CommunicationConsentTopic } } }"

  /**
   * Only the enum's rawValue string is sent, under the name matching $channel in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("channel")
    writer.value(channel.rawValue)
  }

  override fun id(): String = "21f23a28f14741829ca3931f931d4598cb52b4491598fa64c44140a5b854c8ff"

  override fun name(): String = "GetCommunicationConsent"

  data class Data(
    val communicationConsentCommunicationTopicsDescription: CommunicationConsentCommunicationTopicsDescription
  ) : Query.Data

  data class CommunicationConsentCommunicationTopicsDescription(
    val categories: Categories
  )

  /**
   * importantInformation is non-null but additionalInformation may be null, so callers must handle
   * a reply with no additional category.
   */
  data class Categories(
    val importantInformation: ImportantInformation,
    val additionalInformation: AdditionalInformation?
  )

  /**
   * __typename is kept beside the fragment data because document() requests it before each
   * fragment spread.
   */
  data class ImportantInformation(
    val __typename: String,
    val communicationConsentCategory: CommunicationConsentCategory
  )

  data class AdditionalInformation(
    val __typename: String,
    val communicationConsentCategory: CommunicationConsentCategory
  )
}
