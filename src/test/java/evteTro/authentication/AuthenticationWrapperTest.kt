/*
 * Attaches AuthenticationWrapper to a Flutter plugin binding whose messenger loops messages back
 * inside the process, then sends a handleInvalidAccessToken message as the Dart side would and
 * waits for the reply. The host records each token it receives and returns outcome, so a test sets
 * outcome before sending to get either a success reply or an error reply.
 */
package evteTro.authentication

import androidx.test.core.app.ApplicationProvider
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dart reports a rejected access token over the authentication channel; the host hears it, and its failure comes back as an error. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationWrapperTest {
    /**
     * Every token the host has received, in order.
     */
    private val invalidated = mutableListOf<String>()
    /**
     * Returned by the host for each invalid token; a test switches it to a failure before sending.
     */
    private var outcome: Result<Unit> = Result.success(Unit)
    private val host = object : AuthenticationHost {
        override suspend fun getAccessToken(): Result<String?> = Result.success("token")
        override suspend fun isLoggedIn(): Result<Boolean> = Result.success(true)
        override suspend fun handleInvalidAccessToken(accessToken: String): Result<Unit> {
            invalidated += accessToken
            return outcome
        }
        override fun configure(registry: PluginRegistry) {}
    }

    /**
     * Builds an interface proxy whose every method returns null; it fills the remaining binding
     * arguments.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Attaches a fresh wrapper, sends one token on the channel and blocks for up to five seconds
     * for the reply list.
     */
    private fun sendInvalidToken(token: String): List<*> {
        val messenger = LoopbackMessenger()
        // Attaching registers the wrapper's handlers on this messenger, so the send below reaches
        // host.
        AuthenticationWrapper(host).onAttachedToEngine(
            FlutterPluginBinding(ApplicationProvider.getApplicationContext(), FlutterEngine(), messenger, proxy(), proxy(), proxy()),
        )
        val answered = CountDownLatch(1)
        var answer: Any? = null
        // The channel name and codec have to match the wrapper's handler for the message to reach
        // host; the message is a one-element list holding the token.
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.EvteTroAuthenticationPlugin.handleInvalidAccessToken", StandardMessageCodec())
            .send(listOf(token)) { answer = it; answered.countDown() }
        // The reply callback sets answer before counting down, so answer is set once await returns
        // true.
        assertTrue(answered.await(5, TimeUnit.SECONDS))
        return answer as List<*>
    }

    @Test
    fun theRejectedTokenReachesTheHost() {
        // A successful host call is answered with a list holding a single null.
        assertEquals(listOf(null), sendInvalidToken("old-token"))
        assertEquals(listOf("old-token"), invalidated)
    }

    @Test
    fun aHostFailureAnswersAnAuthenticationError() {
        // Set before sending, so this call's host returns the failure.
        outcome = Result.failure(IllegalStateException("offline"))

        val answer = sendInvalidToken("old-token")

        // An error reply puts the error code first and a message second; the message carries the
        // exception's text.
        assertEquals("AuthenticationException", answer[0])
        assertTrue((answer[1] as String).contains("offline"))
    }
}
