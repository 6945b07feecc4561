/*
 * Sends push tokens through DefaultPushNetworkRepository to a MockWebServer. The server's
 * dispatcher records every request body it handles and answers SUCCESS only when the body contains
 * token-1. The repository is built from the app's generated AppComponent with its GraphQL URL
 * redirected to that server, so the app's own GraphQL client does the sending.
 */
package app.notifications.data

import androidx.test.core.app.ApplicationProvider
import network.client.TokenAnsweringDispatcher
import app.campaign2.ObserveAssignmentsUseCase
import app.di2.AppComponent
import app.store.mapping.ItemsRemoteSource
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The push token's registration: sent with the device's public key and the app version; a FAILED answer is a failure. */
@RunWith(RobolectricTestRunner::class)
class DefaultPushNetworkRepositoryTest {
    /**
     * Bodies of the requests that reach the inner dispatcher, in the order they arrive.
     */
    private val sent = mutableListOf<String>()
    private val server = MockWebServer().apply {
        // TokenAnsweringDispatcher wraps the inner dispatcher. The assertion that sent holds
        // exactly one body after the first send requires that the calls it answers itself never
        // reach this list.
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8().also { sent += it }
                // The answer depends only on the body: token-1 gives SUCCESS and any other token
                // gives FAILED.
                val status = if ("token-1" in body) "SUCCESS" else "FAILED"
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"data":{"pushNotificationsTokenUpdate":{"status":"$status","errorMessage":null}}}""")
            }
        })
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun registersTheTokenWithItsKeyAndVersion() {
        val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
        val repository = DefaultPushNetworkRepository(ItemsRemoteSource(component.graphQLClientProvider.get()),
            ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get()))

        assertTrue(runBlocking { repository.sendToken("token-1", "public-key", "9.1") })
        // The token, the key and the version must all appear in the one body recorded so far.
        assertTrue(listOf("token-1", "public-key", "9.1").all { it in sent.single() })
        // The FAILED status for token-2 comes back as false, not as an exception.
        assertEquals(false, runBlocking { repository.sendToken("token-2", "public-key", "9.1") })
    }
}
