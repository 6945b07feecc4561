package app.logging

import timber.log.Timber

/**
 * Writes a log line to the planted Timber trees under the given tag.
 */
object Log {
    fun log(priority: LogPriority, tag: String, message: String) {
        Timber.tag(tag).log(priority.androidPriority, message)
    }
}
