/*
 * Runs a suspending block until it returns true, at most maxAttempts times, with a growing wait
 * between attempts; a thrown exception is logged and counts as a failed attempt.
 */
package app.retry

import kotlinx.coroutines.delay
import timber.log.Timber

class RetryScheduler(
    private val backoff: Int,
    private val waitTimeMs: Long,
    private val maxAttempts: Int
) {
    suspend fun execute(debugName: String, block: suspend () -> Boolean): Boolean {
        // The wait grows by the backoff factor after every failed attempt
        var waitTime = waitTimeMs
        // With waitTimeMs 100, backoff 2 and maxAttempts 3, three failures wait 100, 200 and 400
        // ms before false is returned.
        repeat(maxAttempts) {
            try {
                if (block()) {
                    return true
                }
            } catch (e: Exception) {
                val message = "$debugName failed due to $e cause: ${e.cause}"
                Timber.tag("PUSH-SDK")
                Timber.i(message)
            }
            delay(waitTime)
            waitTime *= backoff
        }
        val message = "$debugName: max retries reached, giving up"
        Timber.tag("PUSH-SDK")
        Timber.e(RuntimeException(message))
        return false
    }
}
