package nl.ah.appie.sync.util

import android.os.SystemClock
import app.sync.SyncJob

/**
 * How long a delayed sync job waits, so that a burst of list changes ends in one sync: the job runs
 * [delayMillis] after it was made (its creation time is `SystemClock.uptimeMillis`), at once when that time
 * has passed. Written from its caller, `SyncScheduler2.executeJob`.
 */
class SyncDelayCalculator(private val delayMillis: Long = 5_000L) {

    /** The wait before [job] runs; [NotScheduledException] when it must not run at all. */
    @Throws(NotScheduledException::class)
    fun nextDelay(job: SyncJob<*>): Long =
        (job.creationTimeMillis + delayMillis - SystemClock.uptimeMillis()).coerceAtLeast(0L)

    class NotScheduledException(message: String) : Exception(message)
}
