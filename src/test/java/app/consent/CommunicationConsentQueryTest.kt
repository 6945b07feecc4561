/*
 * Parses hand-written JSON responses through the adapters of the consent query and of the add and
 * delete mutations, then checks the data objects they produce. Each parse gets its own reader from
 * reader and uses CustomScalarAdapters.Empty. One shared topic JSON is placed in both categories
 * of the first test. This lets the topic read through the important category be compared for
 * equality with the same topic read through a group of the additional category.
 */
package app.consent

import app.model4.CommunicationConsentChannel
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The communication consent operations read their responses through the consent adapters. */
class CommunicationConsentQueryTest {

    /**
     * Puts the JSON text into an okio Buffer for Apollo's streaming reader. Each call builds a new
     * reader, so no parse starts from a reader another parse has consumed.
     */
    private fun reader(json: String) = BufferedSourceJsonReader(Buffer().writeUtf8(json))

    /**
     * A single topic with a null loyaltyDescription. String templates splice it into the topic
     * lists below, so every occurrence has to parse to an equal topic.
     */
    private val topic = """{"__typename":"CommunicationTopicDescription","name":"ORDERS",
        "description":{"displayName":"Orders","displayText":"About your orders"},"loyaltyDescription":null,
        "userInteractionEnabled":false,"isMemberSubscribed":true}"""

    @Test
    fun theConsentQueryReadsTopicsAndGroupsOfEachCategory() {
        // Both categories are spliced from raw strings: the important one holds the topic
        // directly, and the additional one holds it inside a group named Offers.
        val data = GetCommunicationConsentQuery(CommunicationConsentChannel.PUSH).adapter().fromJson(reader(
            """{"communicationConsentCommunicationTopicsDescription":{"categories":{
              "importantInformation":{"__typename":"CommunicationCategory","topics":[$topic],"groups":[]},
              "additionalInformation":{"__typename":"CommunicationCategory","topics":[],
                "groups":[{"displayName":"Offers","topics":[$topic]}]}}}}"""), CustomScalarAdapters.Empty)
        // Each category object carries its own __typename, and its topics and groups are reached
        // through communicationConsentCategory.
        val categories = data.communicationConsentCommunicationTopicsDescription.categories
        val important = categories.importantInformation.communicationConsentCategory
        assertEquals("CommunicationCategory", categories.importantInformation.__typename)
        val read = important.topics.single().communicationConsentTopic
        assertEquals("ORDERS", read.name)
        assertEquals("About your orders", read.description.displayText)
        assertNull(read.loyaltyDescription)
        assertEquals(true, read.isMemberSubscribed)
        // additionalInformation is nullable, hence the !!. In this response it is present and
        // holds exactly one group.
        val group = categories.additionalInformation!!.communicationConsentCategory.groups.single()
        assertEquals("Offers", group.displayName)
        // The two topics are equal because both come from the same topic JSON.
        assertEquals(read, group.topics.single().communicationConsentTopic)
    }

    @Test
    fun withoutAdditionalInformationOnlyTheImportantCategoryIsRead() {
        val data = GetCommunicationConsentQuery(CommunicationConsentChannel.EMAIL).adapter().fromJson(reader(
            """{"communicationConsentCommunicationTopicsDescription":{"categories":{
              "importantInformation":{"__typename":"CommunicationCategory","topics":[],"groups":[]},
              "additionalInformation":null}}}"""), CustomScalarAdapters.Empty)
        // A null additionalInformation parses without error and stays null.
        assertNull(data.communicationConsentCommunicationTopicsDescription.categories.additionalInformation)
    }

    @Test
    fun theAddAndDeleteMutationsReadTheirStatusAndUnknownStatusesAsUnknown() {
        // The add response has a null errorMessage and a known status, so it maps straight to
        // SUCCESS.
        val added = CommunicationConsentAddMutation(input()).adapter().fromJson(
            reader("""{"communicationConsentAdd":{"errorMessage":null,"status":"SUCCESS"}}"""), CustomScalarAdapters.Empty)
        assertEquals(MutationResultStatus.SUCCESS, added.communicationConsentAdd.status)
        // SOMETHING_NEW is not a value of the status enum. It maps to UNKNOWN__ instead of failing
        // the parse, and errorMessage is still read.
        val deleted = CommunicationConsentDeleteMutation(input()).adapter().fromJson(
            reader("""{"communicationConsentDelete":{"errorMessage":"later","status":"SOMETHING_NEW"}}"""), CustomScalarAdapters.Empty)
        assertEquals(MutationResultStatus.UNKNOWN__, deleted.communicationConsentDelete.status)
        assertEquals("later", deleted.communicationConsentDelete.errorMessage)
    }

    /**
     * Both mutations share this input: the PUSH channel with the single topic ORDERS.
     */
    private fun input() = app.model4.CommunicationConsentInput(CommunicationConsentChannel.PUSH, listOf("ORDERS"))
}
