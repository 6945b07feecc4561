/*
 * Turns SyncState listener callbacks into a Flow that starts with the current state and
 * unregisters its listener when collection ends.
 */
package app.sync.util

import syncstate.SyncState
import syncstate.SyncState.State
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SyncState.asFlow(): Flow<State> = callbackFlow {
    val listener = SyncStateListener(producerScope = this)

    send(element = currentState())

    addListener(listener)

    awaitClose {
        removeListener(listener)
    }
}
