/*
 * Tests the repository taken from the app component, with its GraphQL URL redirected to a
 * MockWebServer that also answers token requests. Each test queues a JSON answer before the call
 * that consumes it, because the server replies in queue order. The unread indicator use case comes
 * from the same component and reflects what the repository fetched.
 */
package messagecenter.repository

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.messages.model.MarkMessageStatus
import app.util.result.ApiError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The message center's repository as AppComponent provides it, its GraphQL endpoint pointed at a local server, and the
 * home toolbar's unread indicator over it.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultMessageCenterRepositoryTest {

    /**
     * answeringTokens is applied before start, so token calls get answers; the server is shut down
     * after each test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The URL is set before the repository is obtained on the next line.
     */
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
    private val repository = component.messageCenterRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    private fun answer(code: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun fetchingTheUnreadStatisticsTurnsTheToolbarIndicatorOn() = runBlocking {
        val indicator = component.createHasUnreadMessageIndicatorUseCase()
        // The indicator starts false because nothing has been fetched yet.
        assertFalse(indicator().first())
        answer(200, """{"data":{"messageCenterGetUnreadMessagesInfo":{"unreadMessagesAmount":3,"urgentUnreadMessagesAmount":1,"showProfileIcon":true}}}""")
        val statistics = repository.getMessageCenterUnreadStatistics()
        assertEquals(3, statistics.unreadMessagesAmount)
        assertEquals(1, statistics.urgentUnreadMessagesAmount)
        // After the statistics fetch, the same indicator reports true.
        assertTrue(indicator().first())
    }

    @Test
    fun messagesAreMappedAndAFailedCallIsAFailure() = runBlocking {
        answer(200, """{"data":{"messageCenterGetMessages":[{"content":{"category":"news","deeplink":"app://offers","icons":[],"title":"New offers"},
            "id":"m1","isRead":false,"isUrgent":true,"period":{"endDate":"2026-12-31","section":"today","startDate":"2026-12-01"},
            "optionalAttributes":{"campaignId":null,"trackingCode":"t1"}}]}}""")
        // The cast fails the test if the mapping produced a Failure.
        val messages = (repository.fetchMessageCenterItems() as Result2.Success).value
        // The JSON "deeplink" key lands in content.deepLink, and optionalAttributes.trackingCode
        // lands in the top-level trackingCode.
        assertEquals("app://offers", messages.single().content.deepLink)
        assertEquals("t1", messages.single().trackingCode)
        answer(503, "{}")
        // HTTP 503 maps to ApiError.BackendUnavailable.
        assertEquals(Result2.Failure(ApiError.BackendUnavailable), repository.fetchMessageCenterItems())
    }

    @Test
    fun markingAMessageReadSendsItsIdAndOnlyFullSuccessCounts() = runBlocking {
        answer(200, """{"data":{"messageCenterMarkMessage":{"errorMessage":null,"status":"SUCCESS"}}}""")
        assertEquals(MarkMessageStatus.SUCCESS, repository.markMessageAsRead("m1").status)
        // takeCall reads the recorded request; the id travels in
        // variables.markMessageParameters.messageId.
        val variables = JSONObject(server.takeCall().body.readUtf8()).getJSONObject("variables")
        assertEquals("m1", variables.getJSONObject("markMessageParameters").getString("messageId"))
        answer(200, """{"data":{"messageCenterMarkMessage":{"errorMessage":"later","status":"PARTIAL"}}}""")
        val partial = repository.markMessageAsRead("m1")
        // A PARTIAL status from the server is reported as FAILED, while errorMessage passes
        // through unchanged.
        assertEquals(MarkMessageStatus.FAILED, partial.status)
        assertEquals("later", partial.errorMessage)
    }
}
