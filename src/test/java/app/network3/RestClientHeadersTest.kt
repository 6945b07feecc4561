/*
 * Sends one request through the call factory of the Retrofit instance from the generated
 * AppComponent and checks the headers and URL the server receives. The search URL carries
 * rerankingHeader=B as a query parameter. The assertions expect that value moved into
 * X-Variant-Reranking and the parameter removed from the URL, while other parameters such as query
 * stay.
 */
package app.network3

import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's REST calls carry the app headers, the fraud-detection id, a search's reranking variant and the session's bearer. */
@RunWith(RobolectricTestRunner::class)
class RestClientHeadersTest {

    private val server = MockWebServer().answeringTokens()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun appComponentsRestCallsCarryTheAppAndSearchHeaders() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        server.enqueue(MockResponse())
        val url = server.url("/product/search/v2?query=melk&rerankingHeader=B")
        // graphQlServerUrl is set before retrofitProvider.get(), so the client is built against
        // the test server. The request itself uses an absolute URL on that same server.
        component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().callFactory().newCall(Request.Builder().url(url).build()).execute().close()

        val request = server.takeCall()
        assertEquals("GroceryApp", request.getHeader("X-ClientName"))
        assertEquals("true", request.getHeader("Deliver-Errors-In-Json"))
        // Only the presence of the fraud-detection id is checked here, because its value is pinned
        // down by the interceptor's own test.
        assertTrue(!request.getHeader("X-Fraud-Detection-Installation-Id").isNullOrEmpty())
        assertEquals("B", request.getHeader("X-Variant-Reranking"))
        assertNull(request.requestUrl!!.queryParameter("rerankingHeader"))
        assertEquals("melk", request.requestUrl!!.queryParameter("query"))
        // The anonymous session fetched from the token API (the test server's answer) goes with the call.
        assertEquals("Bearer test-access", request.getHeader("Authorization"))
    }
}
