/*
 * Runs the purchase stamp GraphQL use cases against a MockWebServer through the app's own GraphQL
 * client. The component's server URL is set before the provider hands out the client, and the
 * repository is built from that client. Each test enqueues JSON answers, which the server serves
 * in order, then reads back a recorded request to check what was sent.
 */
package app.dorvirel

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.loyalty.PointsTransaction
import app.preferences2.AppPreferences
import dorvirel.repository.DorviRelRepository
import java.time.ZonedDateTime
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
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository

/** The purchase stamps calls over the app's GraphQL client, pointed at a local server: phone verification, transactions. */
@RunWith(RobolectricTestRunner::class)
class DorviRelCallsTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Field initializers run in order: the URL is set on the component before
     * graphQLClientProvider.get(), so the client is created against the local server.
     */
    private val client = (application.generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }.graphQLClientProvider.get()
    private val repository =
        DorviRelRepository(client, GraphQlHolder(client), PreferencesRepository(AppPreferences(application)))
    private val useCase = IsPhoneNumberVerifiedUseCase(repository)

    @After
    fun stop() = server.shutdown()

    private fun answer(body: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun verificationIsReadAndAMissingMemberOrFailedCallIsNoAnswer() = runBlocking {
        answer("""{"data":{"member":{"isPhoneNumberVerified":true}}}""")
        assertEquals(Result.success(true), useCase())
        assertTrue(server.takeCall().body.readUtf8().contains("CheckIsPhoneVerified"))

        // A null member is read as not verified: a success holding false, not a failure.
        answer("""{"data":{"member":null}}""")
        assertEquals(Result.success(false), useCase())

        // Only the server error turns the result into a failure.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(useCase().isFailure)
    }

    @Test
    fun transactionsPageIsMappedWithItsKey() = runBlocking {
        answer(
            """{"data":{"purchaseStampTransactions":{"pagination":{"key":"next","limit":20,"offset":0},""" +
                """"transactions":[{"amount":3,"dateTime":"2026-12-14T10:15:00+01:00","type":"STORE"}]}}}""",
        )
        // Trace: the page key "next" comes from pagination, and the one transaction maps amount 3,
        // type STORE and its offset-bearing timestamp into a PointsTransaction.
        val page = GetDorviRelListUseCase(repository).fetchStamps(offset = 0, limit = 20, key = null)
        assertEquals(
            DorviRelTransactionsPageResponse(
                listOf(PointsTransaction(ZonedDateTime.parse("2026-12-14T10:15:00+01:00"), PointsTransaction.Type.STORE, 3)),
                "next",
            ),
            page,
        )
        // The limit argument travels in the request variables.
        assertTrue(server.takeCall().body.readUtf8().contains("\"limit\":20"))
    }
}
