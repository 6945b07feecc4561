/*
 * Drives the data-changed message channels over a loopback messenger, in both directions. Messages
 * from Flutter go to the handler that DataChangedHostApi.setUp installs. Each reply is decoded to
 * show success, an error envelope or an absent handler. HostApi sends host events on the other
 * channel, where the test's own handler reads them.
 */
package app.datachanged

import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DataChangedChannelsTest {

    /**
     * The channel name must equal the one setUp registers, or send reaches no handler.
     */
    private val flutterChannel = "dev.flutter.pigeon.EvteTroFlutterDataChangedNotifierPlugin.onFlutterDataChanged"

    /**
     * Encodes the event as a one-argument list, sends it and decodes the reply, rewinding the
     * reply buffer so it is read from its start. The initial answer tells a reply that never came
     * apart from a null one.
     */
    private fun sendFromFlutter(messenger: LoopbackMessenger, event: FlutterDataChangedEvent): Any? {
        var answer: Any? = "no reply"
        messenger.send(flutterChannel, FlutterDataChangedCodec.encodeMessage(listOf(event))) {
            answer = FlutterDataChangedCodec.decodeMessage(it?.apply { rewind() })
        }
        return answer
    }

    @Test
    fun aLogoutFromFlutterReachesTheHostAndIsAcknowledged() {
        val messenger = LoopbackMessenger()
        val seen = mutableListOf<FlutterDataChangedEvent>()
        DataChangedHostApi.setUp(messenger, object : DataChangedHostApi {
            override fun onFlutterDataChanged(event: FlutterDataChangedEvent, callback: (Result<Unit>) -> Unit) {
                seen += event
                callback(Result.success(Unit))
            }
        })

        val reply = sendFromFlutter(messenger, FlutterDataChangedEvent(FlutterEventType.LOGOUT))

        assertEquals(listOf(FlutterDataChangedEvent(FlutterEventType.LOGOUT)), seen)
        // A success replies as a one-element list holding null.
        assertEquals(listOf(null), reply)
    }

    @Test
    fun aFailureIsRepliedAsAnEnvelopeAndUnsupportedTypesAsAnEmptyOne() {
        val messenger = LoopbackMessenger()
        var failure: Throwable = IllegalStateException("no member")
        DataChangedHostApi.setUp(messenger, object : DataChangedHostApi {
            override fun onFlutterDataChanged(event: FlutterDataChangedEvent, callback: (Result<Unit>) -> Unit) =
                callback(Result.failure(failure))
        })

        val envelope = sendFromFlutter(messenger, FlutterDataChangedEvent(FlutterEventType.MEMBER)) as List<*>
        // The error envelope holds the exception's simple class name, its toString and a
        // cause-and-stack-trace string.
        assertEquals("IllegalStateException", envelope[0])
        assertEquals("java.lang.IllegalStateException: no member", envelope[1])
        assertTrue((envelope[2] as String).startsWith("Cause: null, Stacktrace: "))

        failure = UnsupportedTypeException()
        // UnsupportedTypeException is not reported as an error but as three nulls.
        assertEquals(listOf(null, null, null), sendFromFlutter(messenger, FlutterDataChangedEvent(FlutterEventType.MEMBER)))
    }

    @Test
    fun detachingRemovesTheHandlerAndHostEventsTravelToFlutter() {
        val messenger = LoopbackMessenger()
        // Passing null removes the handler. The reply then decodes to null rather than to "no
        // reply", so the callback still runs.
        DataChangedHostApi.setUp(messenger, null)
        assertEquals(null, sendFromFlutter(messenger, FlutterDataChangedEvent(FlutterEventType.MEMBER)))

        val received = mutableListOf<Any?>()
        // Plays the Flutter side of the host channel, recording each decoded message and replying
        // empty.
        messenger.setMessageHandler("dev.flutter.pigeon.EvteTroHostDataChangedListenerPlugin.onHostDataChanged") { message, reply ->
            received += HostDataChangedCodec.decodeMessage(message?.apply { rewind() })
            reply.reply(null)
        }
        var done = false
        // The completion callback runs once the empty reply arrives.
        HostApi(messenger).onHostDataChanged(HostDataChangedEvent(HostEventType.THEME)) { done = true }

        // The event arrives wrapped in the argument list.
        assertEquals(listOf(listOf(HostDataChangedEvent(HostEventType.THEME))), received)
        assertTrue(done)
    }
}
