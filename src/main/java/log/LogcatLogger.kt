package log

import android.os.Build
import android.util.Log
import app.state.AppState
import app.state.LogLevel

/**
 * Logs through android.util.Log; isLoggable compares against minLevel, which must be assigned
 * before the first isLoggable call or it throws.
 */
class LogcatLogger : AppState {

    lateinit var minLevel: LogLevel

    override fun log(level: LogLevel, tag: String, message: String, error: Throwable?) {

        var tag = tag

        // Tag length limit was removed in API 26.
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older platforms reject tags longer than 23 characters, so the tag is cut to its
            // first 23.
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }

        // Compose the message
        val fullLogMessage = if (error != null) {
            "$message: ${Log.getStackTraceString(error)}"
        } else {
            message
        }

        // If it fits in one log call, write it now and return.
        if (fullLogMessage.length < MAX_LOG_LENGTH) {
            val priority = level.priority
            // NONE is skipped, so a NONE level is never written, split or not.
            if (priority != LogLevel.NONE.priority) {
                // ASSERT goes through Log.wtf rather than println, so it takes the platform's wtf
                // handling.
                if (priority != Log.ASSERT) {
                    Log.println(priority, tag, fullLogMessage)
                } else {
                    Log.wtf(tag, fullLogMessage)
                }
            }
            return
        }

        // Split into chunks that fit into Log's maximum length; each chunk gets its index appended to the tag.
        val chunkCount = fullLogMessage.length / MAX_LOG_LENGTH
        // Inclusive range: a 5000-character message gives chunkCount 2 and chunks 0-2047,
        // 2048-4095 and 4096-4999. When the length is an exact multiple of 2048, the last chunk is
        // empty but still written.
        for (i in 0..chunkCount) {
            val chunk = if (i != chunkCount) {
                fullLogMessage.substring(i * MAX_LOG_LENGTH, (i + 1) * MAX_LOG_LENGTH)
            } else {
                fullLogMessage.substring(i * MAX_LOG_LENGTH)
            }
            val priority = level.priority
            if (priority != LogLevel.NONE.priority) {
                if (priority != Log.ASSERT) {
                    Log.println(priority, tag + "-" + i, chunk)
                } else {
                    Log.wtf(tag + "-" + i, chunk)
                }
            }
            if (i == chunkCount) {
                break
            }
        }
    }

    /**
     * True for levels at or above minLevel by priority.
     */
    override fun isLoggable(level: LogLevel): Boolean {
        return level.priority >= minLevel.priority
    }

    companion object {
        /** The largest chunk of a log that will be logged by logcat. */
        private const val MAX_LOG_LENGTH = 2048

        /** The largest tag that will be logged by logcat. */
        private const val MAX_TAG_LENGTH = 23
    }
}
