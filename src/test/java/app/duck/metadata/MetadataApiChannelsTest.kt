/*
 * Registers a hand-written MetadataApi on a LoopbackMessenger through MetadataApi.setUp. It then
 * drives the API as the other side of the channel would, by sending codec-encoded messages on the
 * channel for each method. The set call stores the consent in a local variable, and the get call
 * reads that same variable back. So the round trip shows that both directions decode to the same
 * ConsentMetadata.
 */
package app.duck.metadata

import io.flutter.plugin.common.BasicMessageChannel
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The metadata channels as MetadataApi sets them up: the consent given reaches the host, and the host's consent goes back. */
@RunWith(RobolectricTestRunner::class)
class MetadataApiChannelsTest {

    @Test
    fun consentGoesBothWaysOverTheChannels() {
        // This variable is shared by setConsentMetadata and getConsentMetadata, so a consent that
        // has been set is what the next get returns.
        var stored: ConsentMetadata2? = null
        val api = object : MetadataApi {
            override fun setConsentMetadata(consentMetadata: ConsentMetadata2, callback: (Result<Unit>) -> Unit) {
                stored = consentMetadata
                callback(Result.success(Unit))
            }
            override fun getAppTheme() = AppThemeMetadata(AppTheme.DARK)
            override fun getNetworkingMetadata(callback: (Result<PigeonNetworkingMetadata?>) -> Unit) = callback(Result.success(null))
            override fun getConsentMetadata(callback: (Result<ConsentMetadata2?>) -> Unit) = callback(Result.success(stored))
        }
        val messenger = LoopbackMessenger()
        MetadataApi.setUp(messenger, api)
        // The channel name is the given prefix followed by the method name. The reply is captured
        // in the callback and read right after send, so this helper only sees an answer if the
        // messenger replies before send returns; otherwise it returns null.
        fun send(method: String, message: Any?): Any? {
            var answer: Any? = null
            BasicMessageChannel(messenger, "dev.flutter.pigeon.EvteTroMetadataPlugin.$method", MetadataApi.codec)
                .send(message) { answer = it }
            return answer
        }
        val consent = ConsentMetadata(true, false, "v2", 1_700_000_000_000L)

        // The reply is a list holding the result, so a successful set with a Unit result comes
        // back as a list with one null in it.
        assertEquals(listOf(null), send("setConsentMetadata", listOf(consent)))
        // A null message works for the get call because it takes no arguments. Its reply list
        // holds the consent stored by the set call just before.
        assertEquals(listOf(consent), send("getConsentMetadata", null))
    }
}
