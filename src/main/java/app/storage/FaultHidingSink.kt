package app.storage

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A [ForwardingSink] that stops forwarding after the first [IOException] and reports it
 * through [onException] instead of throwing it.
 */
open class FaultHidingSink(delegate: Sink) : ForwardingSink(delegate) {
    @JvmField
    var hasErrors = false

    final override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        // After the first failure every later write drains its bytes without forwarding, so
        // callers never see a throw and the source buffer still ends empty.
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Set before the callback so onException runs once and later calls short-circuit.
            hasErrors = true
            onException()
        }
    }

    final override fun flush() {
        // Once an error is recorded, flush and close are skipped entirely, including closing the
        // delegate.
        if (hasErrors) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException()
        }
    }

    final override fun close() {
        if (hasErrors) return
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException()
        }
    }

    /**
     * Invoked the first time either [write], [flush] or [close] throws an [IOException].
     */
    open fun onException() {
    }
}
