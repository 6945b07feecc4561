/*
 * Turns a WebSocket connection into a stream of JSON object messages and back. The suspending loop
 * in c reads frames, parses each into a map and hands it to the abstract a, which subclasses
 * implement. The loop runs until the connection throws, then reports that error to the listener
 * once and returns. d serializes a map to JSON and sends it as a text or a binary frame.
 */
package app.websocket

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.writeAny
import kotlinx.coroutines.CoroutineScope
import okio.Buffer
import java.util.concurrent.CancellationException

abstract class WsProtocol(
    val webSocketConnection: WebSocketConnection,
    val listener: b_2
) {
    interface b_2 {
        fun a(text: String)
        fun b(error: Exception)

        fun c(operationId: String, payload: Map<String, Any?>?)
        fun d(operationId: String, payload: Map<String, Any?>)
        fun e(payload: Map<String, Any?>?)
    }

    abstract fun <D : Operation.Data> e(request: ApolloRequest<D>)
    abstract fun <D : Operation.Data> f(request: ApolloRequest<D>)
    abstract fun a(messageMap: Map<String, Any?>)

    // Handles incoming messages until the connection fails; cancellation is passed on, other errors go to the listener
    open suspend fun c() {
        try {
            while (true) {
                // Suspends until a frame parses to an object, so a only ever receives maps.
                val messageMap = receiveMessageMap()
                a(messageMap)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            listener.b(e)
        }
    }

    // Skips frames that can't be parsed as a JSON object
    suspend fun receiveMessageMap(): Map<String, Any?> {
        while (true) {
            val messageString = webSocketConnection.receive()
            val messageMap = try {
                // Valid JSON that is not an object, such as [1,2] or 42, fails the as? cast and is
                // skipped like unparsable text.
                AnyAdapter.fromJson(
                    BufferedSourceJsonReader(Buffer().writeUtf8(messageString)),
                    CustomScalarAdapters.Empty
                ) as? Map<String, Any?>
            } catch (e: Exception) {
                null
            }
            if (messageMap != null) {
                return messageMap
            }
        }
    }

    fun d(
        messageMap: Map<String, Any?>,
        frameType: WsFrameType
    ) {
        when (frameType) {
            WsFrameType.Text -> {
                val buffer = Buffer()
                BufferedSinkJsonWriter(buffer).writeAny(messageMap)
                webSocketConnection.send(buffer.readUtf8())
            }
            WsFrameType.Binary -> {
                val buffer = Buffer()
                BufferedSinkJsonWriter(buffer).writeAny(messageMap)
                // readByteString(buffer.size) drains every written byte, so the binary frame
                // carries the same UTF-8 JSON as the text branch.
                webSocketConnection.send(buffer.readByteString(buffer.size))
            }
        }
    }

    interface a_2 {
        fun a(
            connection: WebSocketConnection,
            listener: b_2,
            coroutineScope: CoroutineScope
        ): g_2
    }
}
