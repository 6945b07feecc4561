/*
 * Wraps a ByteReadChannel with observable, reads the copy to its end and collects each (sent,
 * total) progress report. Reports run on Dispatchers.Default after each chunk is written. The
 * tests therefore wait on a CompletableDeferred completed from the listener, rather than assuming
 * all reports are in once the reader is done. A known length gives total as the body size, and
 * null gives -1.
 */
package app.http2

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableChannelTest {
    @Test
    fun bytesPassThroughAndProgressEndsAtTheTotal() = runBlocking {
        val progress = mutableListOf<Pair<Long, Long>>()
        // Byte values wrap every 256 indices, so a dropped or reordered chunk would change the
        // content comparison.
        val body = ByteArray(20_000) { it.toByte() }
        val allReported = CompletableDeferred<Unit>()

        val copy = ByteReadChannel(body).observable(Dispatchers.Default, body.size.toLong()) { sent, total ->
            progress += sent to total
            // This completes only on the final report, when sent reaches total.
            if (sent == total) allReported.complete(Unit)
        }

        assertEquals(body.toList(), copy.readRemaining().readBytes().toList())
        // The listener runs after each chunk is written, so the reader may be done before the last report.
        withTimeout(5_000) { allReported.await() }
        assertEquals(20_000L to 20_000L, progress.last())
        // Sent counts must never decrease from one report to the next.
        assertEquals(progress.map { it.first }.sorted(), progress.map { it.first })
    }

    @Test
    fun unknownLengthIsMinusOneAndAnEmptyBodyReportsOnce() = runBlocking {
        val progress = mutableListOf<Pair<Long, Long>>()
        val reported = CompletableDeferred<Unit>()

        val copy = ByteReadChannel(ByteArray(0)).observable(Dispatchers.Default, null) { sent, total ->
            progress += sent to total
            reported.complete(Unit)
        }

        assertEquals(0, copy.readRemaining().readBytes().size)
        // The empty body's one report comes after the copy is closed.
        withTimeout(5_000) { reported.await() }
        // There is exactly one report: 0 bytes sent, and total -1 because no length was given.
        assertEquals(listOf(0L to -1L), progress)
    }
}
