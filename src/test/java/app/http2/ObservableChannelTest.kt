package app.http2

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableChannelTest {
    @Test
    fun bytesPassThroughAndProgressEndsAtTheTotal() = runBlocking {
        val progress = mutableListOf<Pair<Long, Long>>()
        val body = ByteArray(20_000) { it.toByte() }

        val copy = ByteReadChannel(body).observable(Dispatchers.Default, body.size.toLong()) { sent, total ->
            progress += sent to total
        }

        assertEquals(body.toList(), copy.readRemaining().readBytes().toList())
        assertEquals(20_000L to 20_000L, progress.last())
        assertEquals(progress.map { it.first }.sorted(), progress.map { it.first })
    }

    @Test
    fun unknownLengthIsMinusOneAndAnEmptyBodyReportsOnce() = runBlocking {
        val progress = mutableListOf<Pair<Long, Long>>()

        val copy = ByteReadChannel(ByteArray(0)).observable(Dispatchers.Default, null) { sent, total ->
            progress += sent to total
        }

        assertEquals(0, copy.readRemaining().readBytes().size)
        assertEquals(listOf(0L to -1L), progress)
    }
}
