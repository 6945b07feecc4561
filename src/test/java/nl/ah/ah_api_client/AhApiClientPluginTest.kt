package nl.ah.ah_api_client

import android.os.Looper
import app.location.RequestHandler
import nl.ah.apiclient.AHApiClientResponseData
import nl.ah.apiclient.ResponseParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dart's API request on the api-client channel is answered with the parsed response, or with the failure as a client error. */
@RunWith(RobolectricTestRunner::class)
class AhApiClientPluginTest {

    private fun send(result: Result<AHApiClientResponseData>): Map<*, *> {
        val parser = object : ResponseParser {
            override fun parse(request: AHApiClientRequestData) = result
        }
        var answer: Any? = null
        val request = ApiMessages.HttpRequest().apply {
            method = ApiMessages.HttpMethod.get
            endpoint = "/mobile-services/v1/receipts"
            isAuthenticated = true
        }
        RequestHandler(AhApiClientPlugin(parser)).onMessage(arrayListOf(request)) { answer = it }
        // The parser runs on the IO dispatcher and the reply comes back on the main thread.
        repeat(500) {
            if (answer == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        return answer as Map<*, *>
    }

    @Test
    fun theParsedResponseIsTheResult() {
        val reply = send(Result.success(AHApiClientResponseData(200, "[]", mapOf("a" to "b"), "OK")))

        val response = reply["result"] as ApiMessages.HttpResponse
        assertEquals(200L, response.statusCode)
        assertEquals("[]", response.body)
    }

    @Test
    fun aFailureOtherThanAClientErrorIsReportedAsGeneric() {
        val reply = send(Result.failure(IllegalStateException("broken")))

        assertEquals("Generic", (reply["error"] as Map<*, *>)["code"])
    }
}
