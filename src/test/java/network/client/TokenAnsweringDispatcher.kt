package network.client

import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest

/**
 * A test server's answer to the app's token calls (`v1/auth/token/...`): the GraphQL client puts a session's bearer
 * on each call (OAuthService.authorizationInterceptor) and fetches an anonymous session first, at the server of the
 * GraphQL endpoint. Every other call goes to [calls] (by default the queue that MockWebServer.enqueue fills).
 */
class TokenAnsweringDispatcher(private val calls: Dispatcher = QueueDispatcher()) : QueueDispatcher() {

    /** How many token calls were answered. */
    @Volatile
    var tokenCalls = 0
        private set

    override fun dispatch(request: RecordedRequest): MockResponse =
        if (request.isTokenCall()) {
            tokenCalls++
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"access_token":"test-access","refresh_token":"test-refresh","expires_in":7200}""")
        } else calls.dispatch(request)

    override fun enqueueResponse(response: MockResponse) {
        (calls as? QueueDispatcher)?.enqueueResponse(response) ?: throw IllegalStateException("the server's calls are not queued")
    }

    override fun peek(): MockResponse = calls.peek()

    override fun shutdown() = calls.shutdown()
}

private fun RecordedRequest.isTokenCall() = path.orEmpty().startsWith("/v1/auth/token")

/** Answers the token calls on this server; the answers already queued (or its dispatcher) stay for the other calls. */
fun MockWebServer.answeringTokens(): MockWebServer = apply { dispatcher = TokenAnsweringDispatcher(dispatcher) }

/** The next recorded call that is not a token call. */
fun MockWebServer.takeCall(): RecordedRequest {
    while (true) {
        val request = takeRequest()
        if (!request.isTokenCall()) return request
    }
}

/** The next recorded call that is not a token call, waiting at most [timeout] for each call (null when none came). */
fun MockWebServer.takeCall(timeout: Long, unit: TimeUnit): RecordedRequest? {
    while (true) {
        val request = takeRequest(timeout, unit) ?: return null
        if (!request.isTokenCall()) return request
    }
}

/** How many calls the server got, the token calls not counted. */
val MockWebServer.callCount: Int
    get() = requestCount - ((dispatcher as? TokenAnsweringDispatcher)?.tokenCalls ?: 0)
