/*
 * Maps failures to ApiError through toApiError. failureFor builds a Ktor client with expectSuccess
 * on, so any non-2xx reply from the MockEngine throws, and the caught exception is converted.
 * Exceptions built directly, such as a connect timeout or a plain IOException, go through the same
 * mapping. A last test checks that the Json instance in NetworkErrors reads unquoted keys and
 * values and ignores keys a class does not declare.
 */
package app.http

import app.http.NetworkErrors.toApiError
import app.util.result.ApiError
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Only code is declared, so the extra key in the test's JSON must be ignored for decoding to
 * succeed.
 */
@Serializable
private data class ErrorBody(val code: String)

class NetworkErrorsTest {
    private fun failureFor(status: HttpStatusCode): ApiError = runBlocking {
        // With expectSuccess on, Ktor throws on any non-2xx status; without it, get would return
        // normally.
        val client = HttpClient(MockEngine { respond("", status) }) { expectSuccess = true }
        try {
            client.get("https://api.example/mobile-services/v1")
            // AssertionError is an Error, not an Exception, so the catch below does not swallow it
            // if a status unexpectedly succeeds.
            throw AssertionError("$status must fail")
        } catch (e: Exception) {
            e.toApiError()
        }
    }

    @Test
    fun serverErrorsOfARequestBecomeApiErrors() {
        assertEquals(ApiError.BackendIssue, failureFor(HttpStatusCode.InternalServerError))
        assertEquals(ApiError.BackendUnavailable, failureFor(HttpStatusCode.ServiceUnavailable))
        // 500 maps to BackendIssue and 503 to BackendUnavailable, but 502 falls through to
        // UnknownError.
        assertEquals(ApiError.UnknownError, failureFor(HttpStatusCode.BadGateway))
    }

    @Test
    fun timeoutsAndOtherFailures() {
        // A connect timeout counts as no connection, unlike the plain IOException below.
        assertEquals(ApiError.NoConnection, ConnectTimeoutException("connect timed out").toApiError())
        // Client errors (4xx) and plain I/O failures have no specific failure.
        assertEquals(ApiError.UnknownError, failureFor(HttpStatusCode.NotFound))
        assertEquals(ApiError.UnknownError, IOException("reset").toApiError())
    }

    @Test
    fun serializerSkipsUnknownKeysAndReadsLenientJson() {
        val json = NetworkErrors.serializer
        val map = MapSerializer(String.serializer(), String.serializer())
        // Lenient parsing accepts {code: E1}, where neither the key nor the value is quoted.
        assertEquals(mapOf("code" to "E1"), json.decodeFromString(map, "{code: E1}"))
        assertEquals(ErrorBody("E2"), json.decodeFromString(ErrorBody.serializer(), """{"code":"E2","extra":1}"""))
    }
}
