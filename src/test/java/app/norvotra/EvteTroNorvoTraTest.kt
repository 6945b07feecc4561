/*
 * Registers an EvteTroNorvoTra implementation on a loopback messenger and sends Pigeon channel
 * messages with StandardMessageCodec, as the Flutter side would. A successful routeTo replies with
 * a one-element list holding null. A failed close replies with a list that starts with the
 * exception's simple class name and its toString.
 */
package app.norvotra

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvteTroNorvoTraTest {
    @Test
    fun aRouteReachesTheApiAndAFailureRepliesAsAnError() {
        val messenger = LoopbackMessenger()
        val routes = mutableListOf<Map<*, *>>()
        // routeTo records the map it receives and succeeds, while close always fails, so the two
        // calls cover both reply shapes.
        EvteTroNorvoTra.setUp(messenger, object : EvteTroNorvoTra {
            override fun routeTo(route: Map<*, *>, callback: (Result<Unit>) -> Unit) {
                routes += route
                callback(Result.success(Unit))
            }
            override fun close(callback: (Result<Unit>) -> Unit) = callback(Result.failure(IllegalStateException("no flow")))
            override fun toggleSwipeToDismissGesture(config: Map<*, *>?, callback: (Result<Unit>) -> Unit) = callback(Result.success(Unit))
        })

        val replies = mutableListOf<Any?>()
        // Replies are appended in send order, which the index checks below rely on. Because the
        // assertions read them right after sending, delivery must happen synchronously here.
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.EvteTroNorvoTraPlugin.routeTo", StandardMessageCodec())
            .send(mapOf("path" to "/bonus")) { replies += it }
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.EvteTroNorvoTraPlugin.close", StandardMessageCodec())
            .send(null) { replies += it }

        assertEquals(listOf(mapOf("path" to "/bonus")), routes)
        assertEquals(listOf(null), replies[0])
        val error = replies[1] as List<*>
        assertEquals("IllegalStateException", error[0])
        assertEquals("java.lang.IllegalStateException: no flow", error[1])
    }
}
