/*
 * Exercises DefaultElveLorRepository two ways against one MockWebServer. The first test goes
 * through the component's pageSource with the GraphQL URL redirected and checks the mapping of one
 * order answer and the orderId sent. The second builds the repository from a Retrofit ElveLorApi
 * rebased on the server plus the component's GraphQL client. It queues a success and a 503 for two
 * consecutive message calls.
 */
package elvelor

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.checkout7.LorveZoMessage
import app.delivery3.HomeDeliveryState
import app.delivery3.LorveZoInformation
import app.di2.AppComponent
import app.elvelor.ElveLorApi
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The app's track & trace repository: an order's delivery information comes from the GraphQL order query (a home
 * delivery order's state and arrival window, in Amsterdam time); the current order's message from the REST endpoint,
 * and none when that call fails.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultElveLorRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * Read from the test's application; each test sets graphQlServerUrl on it before asking for
     * clients.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    @Test
    fun anOrdersDeliveryInformationIsMappedFromTheOrderQuery() = runBlocking {
        // Set before pageSource is asked, so the GraphQL client behind it talks to the local
        // server.
        component.graphQlServerUrl = server.url("/graphql")
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"order":{"delivery":{"elveLor":
            {"orderId":42,"state":"OUT_FOR_DELIVERY","orderType":"DELIVERY","deliveryMessage":"Onderweg","messageContainsDeliveryEta":true,
            "startEstimatedTimeArrival":"2026-12-15T17:00:00Z","endEstimatedTimeArrival":"2026-12-15T19:00:00Z"}}}}}"""))

        // The order id 42 is sent as the query's variable.
        val result = component.pageSource().getLorveZoInformation(42L)

        // UTC times come back in Amsterdam time, one hour ahead in winter: 17:00Z becomes 18:00
        // and 19:00Z becomes 20:00. The window's end is the first constructor argument and its
        // start the last.
        assertEquals(Result2.Success(LorveZoInformation(LocalDateTime.of(2026, 12, 15, 20, 0), HomeDeliveryState.OUT_FOR_DELIVERY,
            "Onderweg", true, null, LocalDateTime.of(2026, 12, 15, 18, 0))), result)
        // The order id is sent as a JSON number.
        assertTrue(server.takeCall().body.readUtf8().contains("\"orderId\":42"))
    }

    @Test
    fun theCurrentOrdersMessageComesFromTheEnvelopeAndAFailedCallGivesNone() = runBlocking {
        // Rebuilding the app's Retrofit with the server's root as base URL keeps its configuration
        // but sends the REST calls to the local server.
        val api = component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(ElveLorApi::class.java)
        val repository = DefaultElveLorRepository(api, component.graphQLClientProvider.get())
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"orderId":42,"deliveryType":"DELIVERY","message":"Vandaag tussen 18:00 en 20:00"}}"""))
        // The second message call meets this 503.
        server.enqueue(MockResponse().setResponseCode(503))

        // The first call reads the order id and message from the data envelope; deliveryType has
        // no place in LorveZoMessage.
        assertEquals(LorveZoMessage(42L, "Vandaag tussen 18:00 en 20:00"), repository.getDeliveryMessageForCurrentOrder())
        // The failed call returns null rather than throwing.
        assertNull(repository.getDeliveryMessageForCurrentOrder())
        // The recorded request's path shows the versioned endpoint the repository calls for the
        // message.
        assertEquals("/v1/elvelor/delivery-state-information", server.takeCall().path)
    }
}
