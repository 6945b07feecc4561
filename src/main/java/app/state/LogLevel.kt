package app.state

/**
 * Level of a log line, numbered as Android's log priorities; NONE is above all of them, so a
 * minimum of NONE lets nothing through.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(android.util.Log.VERBOSE),
    DEBUG(android.util.Log.DEBUG),
    INFO(android.util.Log.INFO),
    WARN(android.util.Log.WARN),
    ERROR(android.util.Log.ERROR),
    ASSERT(android.util.Log.ASSERT),
    NONE(Int.MAX_VALUE),
}
