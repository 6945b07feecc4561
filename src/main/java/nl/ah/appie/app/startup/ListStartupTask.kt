/*
 * Marks the shared sync state as started, at most once, then launches cache setup and sync for
 * orders and the list in the task's own coroutine scope.
 */
package nl.ah.appie.app.startup

import kotlinx.coroutines.launch
import app.sync.SyncStarter
import syncstate.SyncState
import app.startup.StartupTask

class ListStartupTask(
    val myListSyncStarter: SyncStarter,
    val orderSyncStarter: SyncStarter,
    val syncState: SyncState,
) : StartupTask() {

    override fun run() {
        // The sync state is only started once
        if (!syncState.started) {
            syncState.started = true
            syncState.onStarted()
        }
        // complete() runs right after launch without waiting for it; inside the coroutine, both
        // caches are set up before either sync starts.
        launch {
            orderSyncStarter.initCache()
            myListSyncStarter.initCache()
            orderSyncStarter.startSync()
            myListSyncStarter.startSync()
        }
        complete()
    }
}
