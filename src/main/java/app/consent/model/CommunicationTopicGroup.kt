/*
 * Names a group and lists the communication topics it contains.
 */
package app.consent.model

data class CommunicationTopicGroup(
    val displayName: String,
    val topics: List<CommunicationTopic>
)
