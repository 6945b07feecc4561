/*
 * Flattens a communication category into one list of settings rows. The category's ungrouped
 * topics come first. Each group then follows as a header row and its topics, and every topic row
 * is built by a single mapper.
 */
package notifications.settings.mapper

import app.consent.model.CommunicationCategory
import app.consent.model.CommunicationTopic
import notifications.settings.CommunicationListItem
import notifications.settings.CommunicationTopicGroupViewData
import notifications.settings.CommunicationTopicViewData

fun CommunicationCategory.mapSections(
    singleDayDeliveryTimeSelectionEnabled: Boolean
): List<CommunicationListItem> {
    val topics = this.topics.map { topic ->
        val item = mapItem(topic, singleDayDeliveryTimeSelectionEnabled)
        item
    }
    val groups = this.groups.flatMap { group ->
        val groupItem =
            CommunicationTopicGroupViewData(name = group.displayName)

        val topics = group.topics.map { topic ->
            val item = mapItem(topic, singleDayDeliveryTimeSelectionEnabled)
            item
        }
        listOf(groupItem) + topics
    }

    // For example, topics A and B plus group G holding C give the list A, B, header G, C.
    return topics + groups
}

private fun mapItem(
    topic: CommunicationTopic,
    singleDayDeliveryTimeSelectionEnabled: Boolean
): CommunicationTopicViewData {
    val loyaltyDescription = topic.loyaltyDescription
    val topicDescription = topic.description
    // The loyalty text is used only when the flag is on and a loyalty description exists;
    // otherwise the topic description is used.
    val display = if (singleDayDeliveryTimeSelectionEnabled && loyaltyDescription != null) {
        loyaltyDescription.displayName to loyaltyDescription.displayText
    } else {
        topicDescription.displayName to topicDescription.displayText
    }
    val (name, text) = display
    // A topic that disallows user interaction is shown as mandatory-on, while isInteractionEnabled
    // is set to true for every row.
    return CommunicationTopicViewData(
        id = topic.id,
        name = name,
        description = text,
        isSubscribed = topic.isMemberSubscribed,
        isMandatoryOn = !topic.userInteractionEnabled,
        isInteractionEnabled = true
    )
}
