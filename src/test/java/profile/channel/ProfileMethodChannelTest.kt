/*
 * Drives ProfileMethodChannel.onMethodCall with a recording result. The channel runs on
 * Dispatchers.Unconfined over a LoopbackMessenger, and its api is a java.lang.reflect proxy.
 * Unconfined starts the work on the calling thread, and the proxy never suspends, so answers is
 * filled by the time onMethodCall returns. The tests cover how arguments are converted, how a
 * HostException is turned into an error answer, unknown methods, and missing arguments.
 */
package profile.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import messages.LoopbackMessenger
import nl.ah.appie.app.flutter.HostException
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.channel.ProfileMethodChannel.TrackedScreen

/** Dart's calls on the profile channel reach the profile api, and its answer or failure goes back. */
class ProfileMethodChannelTest {

    /**
     * One result shared by every call in a test. error records the code and message as a pair.
     */
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) { answers += result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add(listOf(errorCode, errorMessage)) }
        override fun notImplemented() { answers += "notImplemented" }
    }

    /** The api answers routeTo and records it; any other call (fetchSubscription) fails as the host's own error. */
    private fun channel(calls: MutableList<List<Any?>>) = ProfileMethodChannel(Dispatchers.Unconfined, LoopbackMessenger()).apply {
        api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileMethodChannel.ProfileApi::class.java)) { _, method, args ->
            if (method.name != "routeTo") throw HostException("NO_MEMBER", "not signed in", null, 0)
            // Records routeTo's two arguments exactly as the channel converted them.
            calls.add(listOf(args[0], args[1]))
            Unit
        } as ProfileMethodChannel.ProfileApi
    }

    @Test
    fun aRouteCallReachesTheApiWithItsArgumentsAsStrings() {
        val calls = mutableListOf<List<Any?>>()
        // Dart sends the screen as the string "registerLoyalty" and the flag as a Boolean true.
        channel(calls).onMethodCall(MethodCall("routeTo", listOf("registerLoyalty", mapOf("registerAddLoyaltyState" to true))), result)

        // The api receives TrackedScreen.REGISTER_LOYALTY and the map value as the string "true",
        // and the channel answers success with null.
        assertEquals(listOf(listOf(TrackedScreen.REGISTER_LOYALTY, mapOf("registerAddLoyaltyState" to "true"))), calls)
        assertEquals(listOf<Any?>(null), answers)
    }

    @Test
    fun aHostFailureIsAnsweredWithItsCodeAndAnUnknownMethodAsNotImplemented() {
        val channel = channel(mutableListOf())
        // Reaches the api, whose HostException comes back as an error answer with its code and
        // message.
        channel.onMethodCall(MethodCall("fetchSubscription", hashMapOf("type" to "PREMIUM")), result)
        // An unknown method name is answered as notImplemented.
        channel.onMethodCall(MethodCall("fly", null), result)

        assertEquals(listOf(listOf("NO_MEMBER", "not signed in"), "notImplemented"), answers)
    }

    @Test
    fun aCallWithoutItsArgumentsIsAnsweredAsAHostError() {
        // Null arguments are rejected before the api: the proxy would have answered NO_MEMBER, yet
        // the answer is "Host error" with a message naming the method.
        channel(mutableListOf()).onMethodCall(MethodCall("addMembership", null), result)

        assertEquals(listOf(listOf("Host error", "Missing arguments for addMembership")), answers)
    }
}
