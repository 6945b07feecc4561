package app.tracking6

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listeners that are notified of analytics changes.
 */
public class AnalyticsChangeTracker() {
    /**
     * [Listener.onChanged] is called when queued-up analytics should be processed.
     */
    public interface Listener {
        public fun onChanged()
    }
    
    /**
     * Copy-on-write list, so listeners can be added while a notification pass iterates over it.
     */
    internal val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()
}
