package image.mapper

import java.nio.ByteBuffer
import image.request.RequestContext

/**
 * Decodes the `ByteArray` using `ByteBuffer.wrap(...)`. This does not make a copy of the underlying array,
 * so it does not take up any additional memory.
 */
public class ByteArrayToByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    /**
     * The buffer shares the array, so later writes to the array show through the buffer.
     */
    override fun map(value: ByteArray, requestContext: RequestContext): ByteBuffer = ByteBuffer.wrap(value)
}
