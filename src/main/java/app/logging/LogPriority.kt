package app.logging

/**
 * Priority of a log line, as Android's log levels number them.
 */
enum class LogPriority(val androidPriority: Int) {
    VERBOSE(android.util.Log.VERBOSE),
}
