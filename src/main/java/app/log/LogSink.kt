/*
 * Accepts log events; LogEntry prints as timestamp, bracketed tag, then payload.
 */
package app.log

import java.time.Instant

interface LogSink<T> {

    class LogEntry<T>(val tag: String,
                      private val timestamp: Instant,
                      val payload: T) {

        override fun toString(): String {
            return "$timestamp: [$tag] $payload"
        }

    }

    fun log(event: LogEvent)
}
