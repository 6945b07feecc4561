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
    public var resumedAtMillis: Long = 0

    /**
     * Accumulated foreground time across resumes, in milliseconds.
     */
    public var accumulatedMillis: Long = 0

    /** Starts from nothing: no foreground time yet, not running. */
    public fun startMeasuring() {
        accumulatedMillis = 0
        resumedAtMillis = 0
    }

    public fun appResumed() {
        resumedAtMillis = clock.millis()
    }

    /** Adds the interval since the last resume; a pause without a resume adds nothing. */
    public fun appPaused() {
        if (resumedAtMillis > 0L) accumulatedMillis += clock.millis() - resumedAtMillis
        resumedAtMillis = 0
    }
}
