/*
 * Runs RetryScheduler with a 1 ms wait so the tests stay fast, once through to success and once to
 * giving up.
 */
package app.retry

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Retries a block until it reports success; a thrown exception counts as a failed attempt. */
class RetrySchedulerTest {

    @Test
    fun retriesThroughFailuresAndExceptionsUntilTheBlockSucceeds() = runBlocking {
        var attempts = 0
        val done = RetryScheduler(backoff = 2, waitTimeMs = 1, maxAttempts = 5).execute("sync") {
            attempts++
            if (attempts == 1) throw IllegalStateException("offline")
            // Attempt 1 throws, attempt 2 returns false and attempt 3 returns true, so success
            // comes on the third try.
            attempts == 3
        }
        assertTrue(done)
        assertEquals(3, attempts)
    }

    @Test
    fun givesUpAfterTheLastAttempt() = runBlocking {
        var attempts = 0
        val done = RetryScheduler(backoff = 2, waitTimeMs = 1, maxAttempts = 3).execute("sync") {
            attempts++
            false
        }
        assertFalse(done)
        // With maxAttempts 3 the block runs exactly three times before false is returned.
        assertEquals(3, attempts)
    }
}
