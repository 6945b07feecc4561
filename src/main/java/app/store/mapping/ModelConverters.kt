/*
 * Turns consent-service category and topic objects into the app's consent model. A category
 * becomes its groups, each keeping its display name and its converted topics, plus its ungrouped
 * topics. Every topic, grouped or not, goes through the same topic conversion.
 */
package app.store.mapping

import app.consent.model.CommunicationCategory
import app.consent.model.CommunicationTopic
import app.consent.model.CommunicationTopicDisplayProperties
import app.consent.model.CommunicationTopicGroup
import consent.communication.CommunicationConsentCategory
import consent.communication.CommunicationConsentTopic

fun CommunicationConsentCategory.convertStore(): CommunicationCategory {
    val groups = groups.map {
        CommunicationTopicGroup(
            it.displayName,
            it.topics.map { it.communicationConsentTopic.convertItem() }
        )
    }

    val nonGroupedTopics = topics.map { it.communicationConsentTopic.convertItem() }

    return CommunicationCategory(groups, nonGroupedTopics)
}

fun CommunicationConsentTopic.convertItem(): CommunicationTopic {
    // The topic's name becomes its id. The description is always converted, while the loyalty
    // description stays null when the source has none.
    return CommunicationTopic(
        id = name,
        description = description.run { CommunicationTopicDisplayProperties(displayName, displayText) },
        loyaltyDescription = loyaltyDescription?.run { CommunicationTopicDisplayProperties(displayName, displayText) },
        isMemberSubscribed = isMemberSubscribed,
        userInteractionEnabled = userInteractionEnabled
    )
}
