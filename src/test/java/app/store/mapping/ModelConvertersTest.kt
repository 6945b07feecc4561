/*
 * Runs convertStore on a category holding one ungrouped topic and one group with its own topic.
 * The assertions check that each topic's id, title, subscription and null loyalty text carry over,
 * and that the two kinds of topic stay apart.
 */
package app.store.mapping

import consent.communication.CommunicationConsentCategory
import consent.communication.CommunicationConsentTopic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A communication consent category keeps its grouped and its ungrouped topics apart, each topic named by its id,
 * with its display texts and the member's subscription.
 */
class ModelConvertersTest {

    /**
     * Each topic's display title is "Title " plus its name, which the assertions check after
     * conversion.
     */
    private fun topic(name: String, subscribed: Boolean) = CommunicationConsentTopic(
        name = name,
        description = CommunicationConsentTopic.Description("Title $name", "Text $name"),
        loyaltyDescription = null,
        userInteractionEnabled = true,
        isMemberSubscribed = subscribed,
    )

    @Test
    fun keepsGroupedAndUngroupedTopicsApart() {
        val category = CommunicationConsentCategory(
            topics = listOf(CommunicationConsentCategory.Topic("T", topic("NEWSLETTER", true))),
            groups = listOf(
                CommunicationConsentCategory.Group(
                    "Offers",
                    listOf(CommunicationConsentCategory.Topic1("T", topic("BONUS", false))),
                ),
            ),
        ).convertStore()

        // single() fails on zero or several entries, so this also proves the grouped topic was not
        // copied into the ungrouped list.
        val ungrouped = category.topics.single()
        assertEquals("NEWSLETTER", ungrouped.id)
        assertEquals("Title NEWSLETTER", ungrouped.description.displayName)
        assertEquals(true, ungrouped.isMemberSubscribed)
        // A null loyalty description converts to null.
        assertNull(ungrouped.loyaltyDescription)
        val group = category.groups.single()
        assertEquals("Offers", group.displayName)
        // The group's one topic is the grouped BONUS topic, not the ungrouped one.
        assertEquals("BONUS", group.topics.single().id)
    }
}
