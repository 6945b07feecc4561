/*
 * Takes TotpSecretRepository from the application's component after pointing its GraphQL URL at a
 * MockWebServer. It checks that the client id is stable across calls, that requestTotpSecret sends
 * it and returns the answered secret as Either.Right, and that a null secret gives Either.Left.
 */
package dorvirel.repository

import network.client.answeringTokens
import network.client.takeCall
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import arrow.core.Either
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

/**
 * The stamps' TOTP secret: TotpSecretRepository as AppComponent provides it, its GraphQL client pointed at a
 * local server.
 */
@RunWith(RobolectricTestRunner::class)
class TotpSecretRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * The redirect is applied before the provider is asked, so the repository's client uses the
     * local server.
     */
    private val repository = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .totpSecretRepositoryProvider.get()

    @After
    fun stop() = server.shutdown()

    @Test
    fun requestsTheSecretForTheStoredClientId() = runBlocking {
        val clientId = repository.getOrCreateClientId()
        // A second call gives the same id, so the first call's id is kept instead of a new one
        // being made.
        assertEquals(clientId, repository.getOrCreateClientId())
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"purchaseStampCreateSecret":{"secret":{"secret":"c2VjcmV0"}}}}"""))
        // The secret string from the answer is returned unchanged inside Either.Right.
        assertEquals(Either.Right("c2VjcmV0"), repository.requestTotpSecret(clientId))
        val body = server.takeCall().body.readUtf8()
        // The request names the create-secret operation and sends the client id as the id
        // variable.
        assertTrue(body, body.contains("PurchaseStampCreateSecret") && body.contains("\"id\":\"$clientId\""))
    }

    @Test
    fun noSecretInTheAnswerIsAFailure() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"purchaseStampCreateSecret":{"secret":null}}}"""))
        // A null secret gives Either.Left; any client id works here because the answer is fixed.
        assertTrue(repository.requestTotpSecret("c1") is Either.Left)
    }
}
