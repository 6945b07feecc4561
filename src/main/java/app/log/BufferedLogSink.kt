/*
 * Keeps recent log entries in memory, stamping each event with the clock's current instant and the
 * sink's tag. When the list already holds capacity entries, the oldest is dropped before the new
 * one is added. The lock serializes concurrent log calls.
 */
package app.log

import java.time.Clock
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BufferedLogSink<T>(
    private val tag: String,
    private val clock: Clock,
) : LogSink<T> {

    interface LoggerFactory<T> {
        fun create(tag: String): BufferedLogSink<T>
    }

    private val capacity: Int = 0
    private val lock = ReentrantLock()
    private val entries = LinkedList<LogSink.LogEntry<LogEvent>>()

    override fun log(event: LogEvent) {
        if (capacity == 0) return
        lock.withLock {
            val timestamp = clock.instant()
            val logEntry = LogSink.LogEntry(tag, timestamp, event)

            if (entries.size == capacity) {
                entries.poll()
            }

            entries.add(logEntry)
        }
    }

}
