/*
 * Checks two storage helpers. The first part covers file calls on okio's system file system with
 * java.io.File arguments, in the order write under a temporary name, rename to the final name,
 * then delete. The second covers FaultHidingSink, which wraps a Sink, reports the first write
 * failure through onException and from then on consumes data without passing it on.
 */
package app.storage

import java.io.File
import java.io.IOException
import okio.Buffer
import okio.FileSystem
import okio.Sink
import okio.Timeout
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileSystemTest {
    /**
     * The rule gives each test a fresh root folder and removes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun cacheFileIsWrittenRenamedAndDeleted() {
        val fs = FileSystem.SYSTEM
        val dirty = File(folder.root, "journal/entry.tmp")
        val clean = File(folder.root, "journal/entry.0")

        // The sink creates the missing folder and file itself.
        fs.openFileSink(dirty).buffer().use { it.writeUtf8("cached body") }
        // The rename must leave only the final name holding the written text.
        fs.rename(dirty, clean)

        assertFalse(fs.exists(dirty))
        assertEquals("cached body", clean.readText())
        fs.delete(clean)
        assertFalse(fs.exists(clean))
    }

    @Test
    fun faultHidingSinkSwallowsTheFirstErrorAndDrainsLaterWrites() {
        var failures = 0
        val written = Buffer()
        var fail = true
        // This sink throws on every write while fail is true; otherwise it copies into written.
        val flaky = object : Sink {
            override fun write(source: Buffer, byteCount: Long) {
                if (fail) throw IOException("disk full")
                written.write(source, byteCount)
            }
            override fun flush() {}
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        val sink = object : FaultHidingSink(flaky) {
            override fun onException() { failures++ }
        }

        // The wrapped sink throws here, and FaultHidingSink catches the error and calls
        // onException instead of passing it up.
        sink.write(Buffer().writeUtf8("first"), 5)
        fail = false
        val later = Buffer().writeUtf8("second")
        // The inner sink no longer fails, yet these 6 bytes are consumed from later and never
        // reach written, because the earlier error stopped all forwarding.
        sink.write(later, 6)

        assertTrue(sink.hasErrors)
        sink.flush()
        sink.close()
        // Still 1 after flush and close, so only the first error was reported.
        assertEquals(1, failures)
        assertEquals(0, later.size)
        assertEquals(0, written.size)
    }
}
