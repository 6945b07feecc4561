/*
 * Runs NotificationPreferenceGraphQlApi over the app's GraphQL client against a MockWebServer that
 * answers token calls itself and serves the queued JSON bodies in order. Each test queues its
 * answers first, then calls the API, then reads the recorded GraphQL requests with takeCall to
 * check the operation name and the variables.
 */
package app.notifications.data

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.consent.model.CommunicationConsentInputData
import app.consent.model.NotificationChannel2
import app.di2.AppComponent
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The settings' consent API: reading a channel's consent goes through the consent query, adding and removing topics
 * through their own mutations, and a failed call comes back as a Result2.Failure instead of throwing.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferenceGraphQlApiTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    /**
     * The server URL is set on the component just before the client is taken from its provider, on
     * the first use of api.
     */
    private val api by lazy {
        component.graphQlServerUrl = server.url("/graphql")
        NotificationPreferenceGraphQlApi(component.graphQLClientProvider.get())
    }

    /**
     * Builds a default 200 answer with a JSON content type around the given body.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @After
    fun stop() = server.shutdown()

    @Test
    fun readingAChannelsConsentMapsItsTopics() = runBlocking {
        // The answer holds one category with one topic named offers and no groups;
        // additionalInformation is null.
        server.enqueue(json("""{"data":{"communicationConsentCommunicationTopicsDescription":{"categories":{"importantInformation":
            {"__typename":"CommunicationCategory","topics":[{"__typename":"CommunicationTopicDescription","name":"offers",
            "description":{"displayName":"Offers","displayText":"Weekly offers"},"loyaltyDescription":null,
            "userInteractionEnabled":true,"isMemberSubscribed":true}],"groups":[]},"additionalInformation":null}}}}"""))

        // submitOrder is the consent read here, called for the EMAIL channel.
        val result = api.submitOrder(NotificationChannel2.EMAIL)

        val categories = (result as Result2.Success).value.categories
        // The topic's name, offers, becomes the id of the mapped topic.
        assertEquals(listOf("offers"), categories.importantInformation.topics.map { it.id })
        // takeCall skips the token traffic and returns the GraphQL request, whose body must name
        // the query and the channel.
        val body = server.takeCall().body.readUtf8()
        assertTrue(body.contains("GetCommunicationConsent") && body.contains("EMAIL"))
    }

    @Test
    fun addingAndRemovingTopicsUseTheirOwnMutations() = runBlocking {
        // Answers are served in queue order, the add answer first and the delete answer second,
        // matching the order of the calls below.
        server.enqueue(json("""{"data":{"communicationConsentAdd":{"errorMessage":null,"status":"SUCCESS"}}}"""))
        server.enqueue(json("""{"data":{"communicationConsentDelete":{"errorMessage":null,"status":"SUCCESS"}}}"""))
        val input = CommunicationConsentInputData(NotificationChannel2.PUSH, listOf("offers"))

        assertTrue(api.loadOrders(input) is Result2.Success)
        assertTrue(api.refreshOrders(input) is Result2.Success)
        // takeCall returns requests in the order they were sent, so the first body belongs to
        // loadOrders and the second to refreshOrders.
        assertTrue(server.takeCall().body.readUtf8().contains("CommunicationConsentAdd("))
        assertTrue(server.takeCall().body.readUtf8().contains("CommunicationConsentDelete("))
    }

    @Test
    fun aFailedCallIsAFailure() = runBlocking {
        // A 503 with no JSON body makes the call fail. refreshOrders must return a Failure rather
        // than throw, so the coroutine completes and the assertion runs.
        server.enqueue(MockResponse().setResponseCode(503))

        assertTrue(api.refreshOrders(CommunicationConsentInputData(NotificationChannel2.PUSH, listOf("offers"))) is Result2.Failure)
    }
}
