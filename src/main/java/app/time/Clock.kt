package app.time

/**
 * The current time, in milliseconds since the epoch; written from its implementation
 * `nl.ah.apiclient.SystemClock2` (the class is missing from the tree).
 */
interface Clock {
    fun currentTimeMillis(): Long
}
