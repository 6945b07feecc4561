package app.list2

/**
 * Holds registered [ListLoadListener] instances.
 */
class ListenerRegistry {

    /**
     * Public and mutable; writers must lock on this registry so snapshot() sees a consistent list.
     */
    val listeners = ArrayList<ListLoadListener>()

    /** Returns a snapshot of the registered listeners. */
    fun snapshot(): Array<ListLoadListener> = synchronized(this) {
        // Copying lets callers notify listeners without holding the lock.
        listeners.toTypedArray()
    }
}
