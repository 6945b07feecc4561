package app.http2

import kotlinx.coroutines.GlobalScope
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import io.ktor.utils.io.pool.ByteArrayPool

/**
 * Returns a channel with the content of this one that calls [listener] after every read
 * with the number of bytes read so far and [contentLength], or -1 if the length is unknown.
 * If nothing was read and this channel closed without error, [listener] is called once at the end.
 */
fun ByteReadChannel.observable(context: CoroutineContext, contentLength: Long?,
                   listener: suspend (Long, Long) -> Unit): ByteReadChannel {
    val source = this
    // autoFlush is true, so each copied chunk reaches the reader straight away.
    return GlobalScope.writer(context, true) {
        // The buffer goes back to the pool in finally, even if a read or the listener throws.
        val buffer = ByteArrayPool.borrow()
        try {
            var totalCopied = 0L
            // -1 tells the listener the total length is unknown.
            val totalLength = contentLength ?: -1L

            // An already closed source skips the loop.
            if (!source.isClosedForRead) {
                do {
                    val rc = source.readAvailable(buffer, 0, buffer.size)
                    this.channel.writeFully(buffer, 0, rc)
                    totalCopied += rc.toLong()
                    listener(totalCopied, totalLength)
                } while (!source.isClosedForRead)
            }

            val exception = source.closedCause
            // Passes on the source's failure, or closes normally when the cause is null.
            this.channel.close(exception)
            // An empty, error-free body still reports progress once.
            if (exception == null && totalCopied == 0L) listener(totalCopied, totalLength)
        } finally {
            ByteArrayPool.recycle(buffer)
        }
    }.channel
}
