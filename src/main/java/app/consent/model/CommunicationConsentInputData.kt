/*
 * Pairs one notification channel with a list of topic strings.
 */
package app.consent.model

data class CommunicationConsentInputData(
    val channel: NotificationChannel2,
    val topics: List<String>
)
