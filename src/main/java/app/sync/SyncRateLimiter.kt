/*
 * Holds the delayed job still waiting on the handler, together with the Runnable posted for it.
 */
package app.sync

import android.os.Handler
import app.list2.ShoppingList
import nl.ah.appie.sync.util.SyncDelayCalculator

class SyncRateLimiter<T : ShoppingList>(
        val handler: Handler,
        val delayCalculator: SyncDelayCalculator
) {

    var pendingRunnable : Runnable? = null
    var pendingJob : SyncJob<T>? = null

    /**
     * Must be set before flushPending runs; SyncScheduler2 assigns itself in its init.
     */
    lateinit var callback : RateLimiterCallback<T>

    /**
     * Reports the parked job as skipped, then removes its Runnable from the handler.
     */
    fun flushPending() {
        pendingJob?.let {
            callback.onJobSkipped(it)
            pendingJob = null
        }

        pendingRunnable?.let {
            handler.removeCallbacks(it)
            pendingRunnable = null
        }
    }

    interface RateLimiterCallback<T : ShoppingList> {
        fun onJobReady(job: SyncJob<T>)
        fun onJobSkipped(job: SyncJob<T>)
    }
}
