/*
 * Exercises the message handler over an in-process messenger. setUp registers a handler on the
 * Pigeon channel. ask encodes a one-element argument list with the standard codec and decodes
 * whatever comes back.
 */
package featureflag

import io.flutter.plugin.common.StandardMessageCodec
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureFlagHandlerTest {

    private val channel = "dev.flutter.pigeon.EvteTroFeatureFlagPlugin.isFeatureFlagEnabled"

    private fun ask(messenger: LoopbackMessenger, flag: String): Any? {
        // This value is kept only if the reply callback never runs.
        var answer: Any? = "no reply"
        messenger.send(channel, StandardMessageCodec().encodeMessage(listOf(flag))) {
            // rewind resets the reply buffer's position so decodeMessage reads from its start.
            answer = StandardMessageCodec().decodeMessage(it?.apply { rewind() })
        }
        return answer
    }

    @Test
    fun flutterAsksTheHostForAFlagAndAnUnknownFlagRepliesEmpty() {
        val messenger = LoopbackMessenger()
        FeatureFlagHandler.setUp(messenger, object : FeatureFlagHandler {
            override fun isFeatureFlagEnabled(flag: String, callback: ReplyCallback) =
                if (flag == "recipes") callback(Result.success(true)) else callback(Result.failure(FeatureFlagException()))
        })

        assertEquals(listOf(true), ask(messenger, "recipes"))
        // A failure comes back as a three-element error list, and all three entries are null for
        // this exception.
        assertEquals(listOf(null, null, null), ask(messenger, "unknown"))

        // Passing null unregisters the handler. The messenger then replies with nothing, which
        // decodeMessage turns into null.
        FeatureFlagHandler.setUp(messenger, null)
        assertEquals(null, ask(messenger, "recipes"))
    }
}
