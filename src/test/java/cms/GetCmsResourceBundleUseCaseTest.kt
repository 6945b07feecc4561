/*
 * Builds GetCmsResourceBundleUseCase from the Retrofit, GraphQL client and Gson providers of the
 * Hilt AppComponent, with its GraphQL URL pointed at a MockWebServer. One test answers with a
 * labels list and expects a map from label key to value, with escaped line breaks turned into a
 * real newline. The other answers 503 and expects a failed Result. The server is shut down after
 * each test.
 */
package cms

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.document.remote.DocumentApi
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
 * A CMS resource bundle read over the GraphQL client as AppComponent provides it, its endpoint pointed
 * at a local server: the labels become a key-value map, a failed call a failed Result.
 */
@RunWith(RobolectricTestRunner::class)
class GetCmsResourceBundleUseCaseTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component =
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
    private val getBundle = GetCmsResourceBundleUseCase(
        CmsDataSource(
            component.retrofitProvider.get().create(DocumentApi::class.java),
            component.graphQLClientProvider.get(),
            component.gsonProvider.get(),
        )
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun labelsBecomeAMapWithRealNewlines() = runBlocking {
        // In this raw string, \\r\\n is the JSON escape for a backslash before r and n, so the
        // parsed value holds the four characters \r\n, not a line break.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"contentResourceBundle":{"labels":[{"key":"title","value":"Line one\\r\\nLine two"},""" +
                """{"key":"cta","value":"Pay"}],"locale":"nl-NL"}}}"""))
        // The literal \r\n must come back as one real \n, and locale is not part of the result.
        assertEquals(Result.success(mapOf("title" to "Line one\nLine two", "cta" to "Pay")), getBundle("checkout-combined"))
        // takeCall returns the recorded request; its GraphQL body must carry the bundle name as
        // documentId.
        assertTrue(server.takeCall().body.readUtf8().contains("\"documentId\":\"checkout-combined\""))
    }

    @Test
    fun aFailedCallIsAFailedResult() = runBlocking {
        // A 503 with an empty JSON object must come back as Result.failure; a thrown exception
        // would fail the test instead.
        server.enqueue(MockResponse().setResponseCode(503).setBody("{}"))
        assertTrue(getBundle("cost-overview").isFailure)
    }
}
