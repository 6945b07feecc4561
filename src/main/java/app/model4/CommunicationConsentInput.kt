/*
 * Pairs one consent channel with the topic strings that consent covers.
 */
package app.model4

data class CommunicationConsentInput(
  val channel: CommunicationConsentChannel,
  val topics: List<String>,
)
