package time

import java.time.Duration
import java.time.temporal.ChronoUnit

/**
 * Suspends the coroutine for the given duration, rounded to whole milliseconds.
 */
public suspend fun delay(duration: Duration) = kotlinx.coroutines.delay(duration.toDelayMillis())

/** Non-positive durations give 0, durations up to one millisecond give 1, too large ones give [Long.MAX_VALUE]. */
private fun Duration.toDelayMillis(): Long = when {
    this <= Duration.ZERO -> 0
    // Positive durations under a millisecond round up to 1 so they still suspend.
    this <= ChronoUnit.MILLIS.duration -> 1
    // Long.MAX_VALUE ms is 9223372036854775 s plus 807 ms; toMillis beyond that would overflow.
    seconds >= 9223372036854775L && (seconds != 9223372036854775L || nano >= 807000000) -> Long.MAX_VALUE
    else -> toMillis()
}
