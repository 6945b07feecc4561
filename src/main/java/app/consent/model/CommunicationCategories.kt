/*
 * Groups the required important topics with optional additional ones.
 */
package app.consent.model

data class CommunicationCategories(
    val importantInformation: CommunicationCategory,
    val additionalInformation: CommunicationCategory?
)
