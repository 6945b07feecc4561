/*
 * Runs SyncScheduler2 with a single-thread pool, a fresh SyncState and an executor stub that only
 * records the jobs it gets. Its rate limiter posts to the main looper and uses
 * SyncDelayCalculator(1_000). The tests move Robolectric's main looper clock forward to release
 * delayed jobs, then drain the pool before reading what was synced.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.sync.util.SyncDelayCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import syncstate.SyncState

/** The list sync's runner: a delayed job waits its turn and a newer one replaces it; a cancelled job never runs. */
@RunWith(RobolectricTestRunner::class)
class SyncScheduler2Test {
    private val synced = mutableListOf<SyncJob<MyList>>()
    private val executor = object : SyncExecutor<MyList> {
        // Returns no result and records the job, so the tests see exactly which jobs reached the
        // executor.
        override fun sync(job: SyncJob<MyList>): SyncResult<MyList>? = null.also { synced += job }
        override fun mergeResult(job: SyncJob<MyList>, result: SyncResult<MyList>) = Unit
    }
    private val state = SyncState()
    private val pool = Executors.newSingleThreadExecutor()
    private val scheduler = SyncScheduler2(pool, state, executor, SyncBlockers(),
        SyncRateLimiter(Handler(Looper.getMainLooper()), SyncDelayCalculator(1_000)))

    /**
     * Each job made here also moves the main looper clock forward by 1 ms.
     */
    private fun job(delayed: Boolean) = SyncJob<MyList>(MyList(), false, delayed, false).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)) }

    @Test
    fun aDelayedJobWaitsAndANewerOneReplacesIt() {
        scheduler.executeJob(job(delayed = true))
        assertEquals(SyncState.State.BUSY, state.currentState())
        val second = job(delayed = true)
        scheduler.executeJob(second)
        assertEquals(SyncState.State.BUSY, state.currentState())
        // Two seconds of looper time let the rate limiter release the waiting job. Shutting the
        // pool down and awaiting it lets the pool thread's sync finish before synced is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        pool.shutdown(); pool.awaitTermination(5, TimeUnit.SECONDS)
        // Only the second job reached the executor: the first one was still waiting when the
        // second replaced it.
        assertEquals(listOf(second), synced)
        assertEquals(SyncState.State.IDLE, state.currentState())
    }

    @Test
    fun aCancelledJobNeverRuns() {
        scheduler.executeJob(job(delayed = true))
        // Cancelling the waiting job returns the state to IDLE at once, and even after two seconds
        // nothing reaches the executor.
        scheduler.cancelPendingJob()
        assertEquals(SyncState.State.IDLE, state.currentState())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<SyncJob<MyList>>(), synced)
    }
}
