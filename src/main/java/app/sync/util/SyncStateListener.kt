/*
 * Feeds each SyncState change into a callbackFlow's channel with trySend, which does not suspend;
 * its result is ignored.
 */
package app.sync.util

import syncstate.SyncStateListener as Listener
import syncstate.SyncState.State
import kotlinx.coroutines.channels.ProducerScope

class SyncStateListener(
    private val producerScope: ProducerScope<State>,
) : Listener {

    override fun onSyncStateChanged(syncState: State) {
        producerScope.trySend(element = syncState)
    }
}
