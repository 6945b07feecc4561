/*
 * Fans each event out to the registered sinks, deferring registration changes made during a
 * dispatch until the outermost dispatch finishes, so the list is never modified while it is being
 * iterated.
 */
package app.player.ui

import app.listener.EventSink
import app.listener.LifecycleListener
import app.event.EventType

class EventBusImpl : LifecycleListener {
    private var listeners:ArrayList<EventSink> = ArrayList()
    private var pendingRemovals:ArrayList<EventSink> = ArrayList()
    private var pendingAdds:ArrayList<EventSink> = ArrayList()
    /**
     * Counts nested dispatches; a sink that raises another event from report bumps it to 2.
     */
    private var dispatchDepth = 0

    override fun onEvent(eventType: EventType, data: Map<String, Any>) {
        dispatchDepth++
        listeners.forEach { x -> x.report(eventType, data) }
        dispatchDepth--

        if (dispatchDepth <= 0) {
            listeners.addAll(pendingAdds)
            pendingAdds.clear()

            listeners.removeAll(pendingRemovals)
            pendingRemovals.clear()
        }
    }

    override fun onComplete(eventType: EventType) {
        dispatchDepth++
        listeners.forEach { x -> x.report(eventType, null) }
        dispatchDepth--

        if (dispatchDepth <= 0) {
            listeners.addAll(pendingAdds)
            pendingAdds.clear()

            listeners.removeAll(pendingRemovals)
            pendingRemovals.clear()
        }
    }

    /**
     * Remove a listener; deferred while an event is being dispatched
     * @param listener The listener to stop receiving notifications
     *
     */
    override fun onAdded(listener: EventSink) {
        if (dispatchDepth > 0) {
            pendingRemovals.add(listener)
        }
        else {
            listeners.remove(listener)
        }
    }

    // Adds a listener; deferred while an event is being dispatched
    override fun onRemoved(listener: EventSink) {
        if (dispatchDepth > 0) {
            pendingAdds.add(listener)
        }
        else {
            listeners.add(listener)
        }
    }
}
