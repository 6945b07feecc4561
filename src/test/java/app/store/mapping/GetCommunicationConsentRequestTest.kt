/*
 * Builds a consent query answer by hand, with one ungrouped topic, one group holding a topic, and
 * no additional category. It then runs the answer through GetCommunicationConsentRequest.transform
 * with no errors. The assertions check that the resulting categories keep the topic ids,
 * subscriptions and group name, and leave the additional category null.
 */
package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.model4.CommunicationConsentChannel
import consent.communication.CommunicationConsentCategory
import consent.communication.CommunicationConsentTopic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The consent query's loader turns the answer into the settings model: important topics in and out of groups, no additional category. */
class GetCommunicationConsentRequestTest {

    /**
     * Positional arguments: the name, display texts derived from the name, no loyalty description,
     * user interaction enabled, and the given subscription.
     */
    private fun topic(name: String, subscribed: Boolean) = CommunicationConsentTopic(
        name, CommunicationConsentTopic.Description("T $name", "Text $name"), null, true, subscribed
    )

    @Test
    fun consentAnswerBecomesCategories() {
        // The ungrouped topic is subscribed and the grouped one is not, so the assertions can tell
        // which flag went where.
        val important = CommunicationConsentCategory(
            topics = listOf(CommunicationConsentCategory.Topic("Topic", topic("offers", true))),
            groups = listOf(
                CommunicationConsentCategory.Group(
                    "Orders", listOf(CommunicationConsentCategory.Topic1("Topic", topic("delivery", false)))
                )
            )
        )
        // The second Categories argument is the additional category, and it is null here.
        val data = GetCommunicationConsentQuery.Data(
            GetCommunicationConsentQuery.CommunicationConsentCommunicationTopicsDescription(
                GetCommunicationConsentQuery.Categories(
                    GetCommunicationConsentQuery.ImportantInformation("Category", important), null
                )
            )
        )
        val loader = GetCommunicationConsentRequest(
            GetCommunicationConsentQuery(CommunicationConsentChannel.PUSH), ConsentDataMapper(), false
        )

        // The non-null assertion fails the test outright if transform returns nothing for a
        // complete answer.
        val result = loader.transform(data, emptyList())!!.categories

        assertEquals(listOf("offers"), result.importantInformation.topics.map { it.id })
        assertEquals(true, result.importantInformation.topics[0].isMemberSubscribed)
        assertEquals("Orders", result.importantInformation.groups[0].displayName)
        assertEquals(listOf("delivery"), result.importantInformation.groups[0].topics.map { it.id })
        // A missing additional category stays null instead of becoming an empty category.
        assertNull(result.additionalInformation)
    }
}
