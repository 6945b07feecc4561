/*
 * Registers with the sync state and runs queued suspend callbacks on the main dispatcher once the
 * state becomes IDLE. Each batch runs once.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import syncstate.SyncState
import syncstate.SyncStateListener
import kotlin.coroutines.CoroutineContext

class SyncIdleWaiter(
        val syncState : SyncState
) : CoroutineScope, SyncStateListener {

    val idleCallbacks = ArrayList<suspend () -> Unit>()

    init {
        syncState.addListener(this)
    }

    override fun onSyncStateChanged(syncState: SyncState.State) {
        if (syncState == SyncState.State.IDLE) {
            // Copying and clearing first means callbacks added while this batch runs wait for the
            // next IDLE.
            val idleCallbacksCopy = ArrayList(idleCallbacks)
            idleCallbacks.clear()

            launch {
                for (callback in idleCallbacksCopy) {
                    callback()
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
