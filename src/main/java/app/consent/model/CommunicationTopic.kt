/*
 * One topic's id, display texts, subscription flag and interaction flag; loyalty text is optional.
 */
package app.consent.model

data class CommunicationTopic(
    val id: String,
    val description: CommunicationTopicDisplayProperties,
    val loyaltyDescription: CommunicationTopicDisplayProperties?,
    val isMemberSubscribed: Boolean,
    val userInteractionEnabled: Boolean
)
