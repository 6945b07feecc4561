/*
 * A display name and text pair used for a topic's descriptions.
 */
package app.consent.model

data class CommunicationTopicDisplayProperties(
    val displayName: String,
    val displayText: String
)
