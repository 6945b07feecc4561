/*
 * Waits before a retry for a time that doubles with each recorded failure, capped at 30 seconds.
 * Callers raise the public failureCount, call delayIfNeeded before retrying and call resetBackoff
 * after a success.
 */
package app.helpers

import kotlinx.coroutines.delay
import logging.Logger
import kotlin.math.min
import kotlin.math.pow

class ExponentialDelayer {
    private val maxFailures = 3
    var failureCount = 0
    private val maxDelaySeconds = 30L
    private val errorMessage = "OAuth call failed multiple times"
    private val limiterName = "OAuthToken"

    private fun describe() = "Rate limiter \"$limiterName\""
    suspend fun delayIfNeeded(): Long {
        var delayInSeconds = 0L
        if (failureCount > 0) {
            // Example: 1 failure waits 2 s, 3 wait 8 s, and 5 would be 32 s but is capped to 30.
            delayInSeconds =
                min(2.0.pow(failureCount.toDouble()).toLong(), maxDelaySeconds)
            Logger.tag(describe())
            Logger.info("Failure detected. Waiting for $delayInSeconds seconds")
            delay(delayInSeconds * 1000)
            if (failureCount == maxFailures) {
                Logger.tag(describe())
                Logger.error(Exception(errorMessage))
            }
        }
        return delayInSeconds
    }

    fun resetBackoff() {
        if (failureCount > 0) {
            Logger.tag(describe())
            Logger.info("Backoff reset")
        }
        failureCount = 0
    }
}
