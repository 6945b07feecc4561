/*
 * Runs sync jobs one at a time on a background executor. executeJob records the newest job time,
 * then passes the job straight to onJobReady or parks it on the handler for the computed delay.
 * onJobReady drops the job if a blocker objects, a newer job was accepted or another run is still
 * going, and otherwise submits sync then mergeResult. Each dropped or finished job sets syncing
 * back to false.
 */
package app.sync

import app.list2.ShoppingList
import logging.Logger
import nl.ah.appie.sync.util.SyncDelayCalculator
import syncstate.SyncState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class SyncScheduler2<T : ShoppingList> constructor(
        val executorService: ExecutorService,
        val syncState: SyncState,
        val syncExecutor: SyncExecutor<T>,
        val syncBlocker: SyncBlockers,
        val rateLimiter: SyncRateLimiter<T>
) : SyncRateLimiter.RateLimiterCallback<T>, SyncDispatchable<T> {

    /**
     * Creation time of the newest accepted job; older jobs are refused in both executeJob and
     * onJobReady.
     */
    var lastJobTime: Long = 0
    @Volatile var pendingFuture: Future<*>? = null

    init {
        this.rateLimiter.let {
            it.callback = this
        }
    }

    override fun onJobSkipped(job: SyncJob<T>) {
        syncState.setSyncing(false)
    }

    override fun onJobReady(job: SyncJob<T>) {
        val anyBlocking = syncBlocker.blockers.any { it.isBlocking() }
        // A job created at 1000 that waited while a job from 1200 was accepted is dropped; a time
        // equal to lastJobTime passes.
        val newerJobExecuted = job.creationTimeMillis < lastJobTime
        val anotherJobRunning = pendingFuture?.let { !it.isDone && !it.isCancelled } == true
        if (anyBlocking || newerJobExecuted || anotherJobRunning) {
            syncState.setSyncing(false)
        } else {
            // Run the actual sync in the background
            pendingFuture = executorService.submit(Runnable {
                try {
                    // The finally resets syncing even when sync throws; the exception is kept in
                    // the Future.
                    syncExecutor.sync(job)?.let { syncExecutor.mergeResult(job, it) }
                } finally {
                    syncState.setSyncing(false)
                }
            })
        }
    }

    override fun executeJob(job: SyncJob<T>) {
        if (job.creationTimeMillis < lastJobTime) return
        lastJobTime = job.creationTimeMillis
        rateLimiter.run {
            if (job.delayed) {
                try {
                    // If this throws NotScheduledException, the job is reported skipped and any
                    // pending job is left in place.
                    val delay = delayCalculator.nextDelay(job)

                    // Flush pending before reschedule
                    flushPending()
                    // Flushing reports the earlier pending job as skipped, which sets syncing
                    // false just before this sets it true.
                    this@SyncScheduler2.syncState.setSyncing(true)

                    // Reschedule the request
                    if (delay == 0L) {
                        pendingJob = null
                        pendingRunnable = null
                        callback.onJobReady(job)
                    } else {
                        pendingJob = job
                        val runnable = Runnable {
                            // Clearing the fields first keeps a later flushPending from reporting
                            // this job as skipped.
                            pendingJob = null
                            pendingRunnable = null
                            callback.onJobReady(job)
                        }
                        pendingRunnable = runnable
                        handler.postDelayed(runnable, delay)
                    }
                } catch(e: SyncDelayCalculator.NotScheduledException) {
                    callback.onJobSkipped(job)
                    Logger.info("Job with ID #${job.creationTimeMillis} was not scheduled due to: ${e.message}.")
                }

            } else {
                flushPending()
                this@SyncScheduler2.syncState.setSyncing(true)

                pendingJob = null
                pendingRunnable = null
                callback.onJobReady(job)
            }
        }
    }

    /** Drops the delayed job still waiting for its time, as a log-in or log-out does: it is skipped, not run. */
    override fun cancelPendingJob() {
        rateLimiter.flushPending()
    }
}
