/*
 * Builds raw messages the way the api-client codec reads them: the byte 128 followed by the
 * request's fields map written by the standard codec. The messages are then decoded with
 * ApiMessageCodec to check the method mapping and the required-field check.
 */
package nl.ah.ah_api_client

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Dart's API request arrives in the api-client codec: the method by its position, and the required fields checked. */
class ApiMessagesTest {
    /**
     * Exposes the protected writeValue of StandardMessageCodec.
     */
    private object Codec : StandardMessageCodec() {
        fun write(stream: ByteArrayOutputStream, value: Any?) = writeValue(stream, value)
    }

    /**
     * Writes the leading byte the codec dispatches on, which the HttpRequest cast below relies on.
     * The bytes are then copied into a direct buffer and rewound, so decoding starts at position
     * 0.
     */
    private fun request(fields: Map<String, Any?>): ByteBuffer = ByteArrayOutputStream().let {
        it.write(128)
        Codec.write(it, fields)
        ByteBuffer.allocateDirect(it.size()).put(it.toByteArray()).apply { rewind() }
    }

    @Test
    fun aRequestIsReadWithItsMethodByPosition() {
        // The method is sent as the number 1, and its position in HttpMethod gives post.
        val decoded = ApiMessages.ApiMessageCodec.INSTANCE.decodeMessage(
            request(mapOf("method" to 1, "endpoint" to "/mobile-services/v1/receipts", "isAuthenticated" to true)),
        ) as ApiMessages.HttpRequest

        assertEquals(ApiMessages.HttpMethod.post, decoded.method)
        assertEquals("/mobile-services/v1/receipts", decoded.endpoint)
        assertEquals(true, decoded.isAuthenticated)
        // body was not sent and decodes as null, so it is optional.
        assertEquals(null, decoded.body)
    }

    @Test
    fun aRequestWithoutItsEndpointIsRejected() {
        val error = assertThrows(IllegalStateException::class.java) {
            // endpoint is missing, which must fail with the message below.
            ApiMessages.ApiMessageCodec.INSTANCE.decodeMessage(request(mapOf("method" to 0, "isAuthenticated" to false)))
        }
        assertEquals("Nonnull field \"endpoint\" is null.", error.message)
    }
}
