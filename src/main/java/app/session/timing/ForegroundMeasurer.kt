package app.session.timing

import java.time.Clock

/**
 * Measures time spent in foreground.
 * Works like a stopwatch in that it only counts the time the app is actually in foreground.
 */
public class ForegroundMeasurer(
    public val clock: Clock,
) {
    /** Millis since epoch when last resumed. */
    public var lastTickMillis: Long = 0

    /**
     * Accumulated foreground time across resumes, in milliseconds.
     */
    public var totalMillis: Long = 0
}
