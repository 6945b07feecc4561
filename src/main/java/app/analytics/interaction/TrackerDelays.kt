package app.analytics.interaction

import kotlin.time.Duration.Companion.seconds

/**
 * Delays before a partly filled batch is flushed; 120 seconds is two minutes.
 */
object TrackerDelays {
    val shortDelay = 10.seconds // Used instead of longDelay when short delays are enabled
    val longDelay = 120.seconds
}
