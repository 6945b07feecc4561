/*
 * SyncState passes its state at start and after each change.
 */
package syncstate

fun interface SyncStateListener {
    fun onSyncStateChanged(syncState: SyncState.State)
}
