/*
 * Callbacks for being added to or removed from a sink, and for events.
 */
package app.listener

import app.event.EventType

interface LifecycleListener {
    fun onAdded(sink: EventSink)
    fun onEvent(event: EventType, data: Map<String, Any>)
    fun onComplete(event: EventType)
    fun onRemoved(sink: EventSink)
}
