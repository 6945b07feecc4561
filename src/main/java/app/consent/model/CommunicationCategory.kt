/*
 * Holds a category's topic groups alongside a separate flat topic list.
 */
package app.consent.model

data class CommunicationCategory(
    val groups: List<CommunicationTopicGroup>,
    val topics: List<CommunicationTopic>
)
