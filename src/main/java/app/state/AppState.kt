/*
 * Declares a leveled logging contract and holds a shared LogcatLogger whose minLevel starts at
 * LogLevel.NONE. Because the field is @Volatile, a replacement logger is visible to every thread.
 */
package app.state

import log.LogcatLogger

internal interface AppState {
    fun log(level: LogLevel, tag: String, message: String, error: Throwable?)

    fun isLoggable(level: LogLevel): Boolean

    companion object Holder {
        @Volatile
        var state: LogcatLogger =
            LogcatLogger().apply {
                minLevel = LogLevel.NONE
            }
    }
}
