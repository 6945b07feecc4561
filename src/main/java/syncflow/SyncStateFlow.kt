package syncflow

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import syncstate.SyncState
import syncstate.SyncStateListener

/** The list sync's state as a flow: the current state first, then each change its listeners hear. */
fun SyncState.observeState(): Flow<SyncState.State> = callbackFlow {
    val listener = SyncStateListener { state -> trySend(state) }
    addListener(listener)
    send(currentState())
    awaitClose { removeListener(listener) }
}.distinctUntilChanged()
