/*
 * Holds one consent topic's name, a required and an optional description, and the
 * userInteractionEnabled and isMemberSubscribed flags.
 */
package consent.communication

data class CommunicationConsentTopic(
  val name: String,
  val description: Description,
  val loyaltyDescription: LoyaltyDescription?,
  val userInteractionEnabled: Boolean,
  val isMemberSubscribed: Boolean
) {
  data class Description(
    val displayName: String,
    val displayText: String
  )

  data class LoyaltyDescription(
    val displayName: String,
    val displayText: String
  )
}
