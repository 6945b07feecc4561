package app.tracking6

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Buffers items and reports each item only once.
 * Pending items are converted to events and passed to the tracker when the [AnalyticsChangeTracker]
 * notifies a change or when [CACHE_SIZE] items are pending.
 */
public abstract class BatchedEventTracker<I>(analyticsChangeTracker: AnalyticsChangeTracker, protected val tracker: EventTracker) : AnalyticsChangeTracker.Listener {
    
    private companion object {
        private const val CACHE_SIZE = 10
    }
    
    private val pendingItems: CopyOnWriteArrayList<I> = CopyOnWriteArrayList()
    private val trackedItems: CopyOnWriteArrayList<I> = CopyOnWriteArrayList()
    
    init {
        // The contains check keeps this tracker from being registered twice on the same change
        // tracker.
        val listeners = analyticsChangeTracker.listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }
    
    /**
     * AnalyticsChangeTracker calls this, which invokes [flush]
     */
    override fun onChanged() {
        flush()
    }
    
    /**
     * Converts all pending items to events and passes them to the tracker.
     */
    private fun flush() {
        // Snapshot first, then remove only those items, so items added after the snapshot stay
        // pending for the next flush.
        val items = pendingItems.toList()
        if (items.isNotEmpty()) {
            pendingItems.removeAll(items)
            toEvents(items).forEach {
                tracker.track(it)
            }
        }
    }
    
    public fun track(item: I): Boolean {
        // trackedItems is never cleared, so an item equal to one already seen is rejected even
        // after it was flushed.
        val tracked = !trackedItems.addIfAbsent(item)
        return when {
            tracked -> false
            else -> {
                pendingItems.add(item)
                // With CACHE_SIZE 10, the tenth pending item flushes without waiting for a change
                // notification.
                if (pendingItems.size >= CACHE_SIZE) {
                    flush()
                }
                true
            }
        }
    }
    
    /**
     * Subclasses convert the queued-up items to events.
     */
    protected abstract fun toEvents(items: List<I>): List<AnalyticsEvent>
}
