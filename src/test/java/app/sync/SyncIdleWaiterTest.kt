/*
 * Drives a real SyncState by hand and idles the main looper after each change before asserting.
 * The run counter shows when, and how often, the queued callback fires.
 */
package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import syncstate.SyncState

/** The idle waiter runs its queued callbacks once, when the sync state next turns IDLE. */
@RunWith(RobolectricTestRunner::class)
class SyncIdleWaiterTest {
    @Test
    fun runsQueuedCallbacksOnceWhenTheSyncTurnsIdle() {
        val syncState = SyncState()
        val waiter = SyncIdleWaiter(syncState)
        var runs = 0
        // Syncing starts before the callback is queued, so the callback must wait until syncing
        // ends.
        syncState.setSyncing(true)
        waiter.idleCallbacks.add { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, runs)

        syncState.setSyncing(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)

        // A second busy-to-idle cycle with nothing newly queued leaves the count at 1, so a
        // callback that has run is not run again.
        syncState.setSyncing(true)
        syncState.setSyncing(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }
}
