package syncstate

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Whether a list sync is running; listeners hear each change between IDLE and BUSY.
 */
class SyncState {

    enum class State { IDLE, BUSY }

    /** Set once by the startup task that starts the list syncs. */
    @Volatile var started: Boolean = false

    @Volatile private var syncing: Boolean = false

    private val listeners = CopyOnWriteArraySet<SyncStateListener>()

    fun currentState(): State = if (syncing) State.BUSY else State.IDLE

    fun addListener(listener: SyncStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SyncStateListener) {
        listeners.remove(listener)
    }

    /** Tells the listeners the state the syncs start from. */
    fun onStarted() {
        notifyListeners(currentState())
    }

    fun setSyncing(syncing: Boolean) {
        val changed = synchronized(this) {
            (this.syncing != syncing).also { this.syncing = syncing }
        }
        if (changed) notifyListeners(currentState())
    }

    private fun notifyListeners(state: State) {
        listeners.forEach { it.onSyncStateChanged(state) }
    }
}
