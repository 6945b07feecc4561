/*
 * Holds a consent category: top-level topics plus named groups, each topic pairing its __typename
 * string with a CommunicationConsentTopic.
 */
package consent.communication

data class CommunicationConsentCategory(
  val topics: List<Topic>,
  val groups: List<Group>
) {
  data class Topic(
    val __typename: String,
    val communicationConsentTopic: CommunicationConsentTopic
  )

  data class Group(
    val displayName: String,
    val topics: List<Topic1>
  )

  data class Topic1(
    val __typename: String,
    val communicationConsentTopic: CommunicationConsentTopic
  )
}
