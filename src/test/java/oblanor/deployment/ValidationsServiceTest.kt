/*
 * Tests ValidationsService.validateEmail against a MockWebServer. The server starts when each test
 * instance is created and shuts down after the test, and queued responses answer the calls in
 * order, one per call.
 */
package oblanor.deployment

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiResult

/** The survey SDK's email check, through its own Retrofit client, against a local server. */
@RunWith(RobolectricTestRunner::class)
class ValidationsServiceTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anAddressTheServerAllowsIsValidAndItIsPostedAsAFormField() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"allowMail":true}"""))

        val result = ValidationsService().validateEmail(server.url("/validate").toString(), "a@shop.example")

        assertEquals(ApiResult.Success(Unit), result)
        // The body is form-encoded, so the @ in the address arrives as %40.
        assertEquals("email=a%40shop.example", server.takeRequest().body.readUtf8())
    }

    @Test
    fun aRefusedAddressOrAFailedAnswerIsAFailureWithItsReason() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"allowMail":false}"""))
        // Two queued answers serve the two calls: the first refuses the address, the second is a
        // server error.
        server.enqueue(MockResponse().setResponseCode(500))
        val url = server.url("/validate").toString()

        val refused = ValidationsService().validateEmail(url, "a@shop.example") as ApiResult.Failure
        val failed = ValidationsService().validateEmail(url, "a@shop.example") as ApiResult.Failure

        // Each failure carries its own message, which tells a refused address apart from an
        // unsuccessful response.
        assertEquals("Email is not valid", refused.exception.message)
        assertEquals("Email validation response not successful", failed.exception.message)
    }
}
